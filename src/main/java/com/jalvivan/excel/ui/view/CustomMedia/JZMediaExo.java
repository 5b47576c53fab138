package com.jalvivan.excel.ui.view.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 重试播放用的引擎：ExoPlayer 无法获取，交给 jzvd 自带的 JZMediaSystem（系统 MediaPlayer）播放
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
