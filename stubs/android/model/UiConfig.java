// Replacement for the app-update library's UiConfig, written from this app's calls; not the real library.
package model;

/**
 * 更新弹窗样式：本应用只用 "CUSTOM"，弹窗使用 customLayoutId 指定的布局
 */
public class UiConfig {

    private String uiType;
    private int customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
