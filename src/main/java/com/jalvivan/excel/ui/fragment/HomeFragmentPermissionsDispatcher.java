/*
 * Runs two HomeFragment methods only once write access to external storage is held. Each
 * WithPermissionCheck method calls the fragment method at once when the permission is already
 * granted, and otherwise asks the fragment to request it under its own request code. The fragment
 * must pass its permission result to onRequestPermissionsResult, which runs the matching method
 * again only when verifyPermissions accepts the grant results.
 */
package com.jalvivan.excel.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_INITPERMISSON = 0;

  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONPERMISSIONDENIED = 1;

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      // Nothing runs now; the call happens later through onRequestPermissionsResult, and only if
      // the user grants access.
      target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode,
      int[] grantResults) {
    // Code 0 reruns initPermisson and code 1 reruns onPermissionDenied; a refusal or any other
    // code runs nothing.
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
