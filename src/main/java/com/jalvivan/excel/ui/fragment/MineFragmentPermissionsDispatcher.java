/*
 * Gates MineFragment actions behind the WRITE_EXTERNAL_STORAGE runtime permission. Each entry
 * point runs the fragment method at once when the permission is already held; otherwise it asks
 * the system using that action's own request code. onRequestPermissionsResult maps the code back
 * to the action and runs it only when verifyPermissions accepts the grant results. A denial does
 * nothing further.
 */
package com.jalvivan.excel.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_INITPERMISSON = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * These request codes must stay distinct so each result can be routed to the correct action; a
   * foreign code falls to default and is ignored.
   */
  private static final int REQUEST_INITPERMISSON = 2;

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONPERMISSIONDENIED = 3;

  private MineFragmentPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSON:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermisson();
      }
      break;
      case REQUEST_ONPERMISSIONDENIED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
