/*
 * Empty base for plain fragments; its public no-argument constructor lets the system recreate a
 * fragment.
 */
package com.jalvivan.excel.base;

import android.support.v4.app.Fragment;

/**
 * 普通 Fragment 基类
 */
public class BaseFragment extends Fragment {

    public BaseFragment() {
    }
}
