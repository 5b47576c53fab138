// Replacement for the app-update library's UpdateConfig, written from this app's calls; not the real library.
package model;

/**
 * 更新配置：force 为强制更新（不可取消）
 */
public class UpdateConfig {

    private boolean force;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
