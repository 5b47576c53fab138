/*
 * Binds WebUrlActivity's views from a root view into the activity's fields, wires both floating
 * buttons to one click handler, and undoes all of it in unbind. The one-argument constructor uses
 * the window's decor view as the root. The two-argument constructor looks up each required view by
 * id, casts it, and keeps the two button views so unbind can later detach their listeners. unbind
 * may run only once, because a second call throws.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.excel.R;

public class WebUrlActivity_ViewBinding implements Unbinder {
    private WebUrlActivity target;
    private View btnScView;
    private View btnFxView;

    public WebUrlActivity_ViewBinding(WebUrlActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public WebUrlActivity_ViewBinding(final WebUrlActivity target, View source) {
        this.target = target;
        target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", FloatingActionMenu.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btn_sc' and method 'btn_Login_Click'");
        target.btn_sc = Utils.castView(view, R.id.btn_sc, "field 'btn_sc'", FloatingActionButton.class);
        btnScView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        // Both buttons call btn_Login_Click, so that handler has to tell them apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.btn_fx, "field 'btn_fx' and method 'btn_Login_Click'");
        target.btn_fx = Utils.castView(view, R.id.btn_fx, "field 'btn_fx'", FloatingActionButton.class);
        btnFxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebUrlActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.float_menu = null;
        target.btn_sc = null;
        target.btn_fx = null;
        target.img_view = null;

        // Listeners are removed through the saved views, because the target fields were nulled
        // just above.
        btnScView.setOnClickListener(null);
        btnScView = null;
        btnFxView.setOnClickListener(null);
        btnFxView = null;
    }
}
