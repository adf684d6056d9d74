/*
 * Template base activity whose onCreate creates a shared Gson, asks the subclass through check()
 * whether its map file is usable, and then runs the subclass hooks initContentView, initPresenter,
 * initView and bindData in that order. After the hooks it requests location, storage, audio and
 * phone-state permissions through RxPermissions.
 */
package com.dorrobex.xinMap.map;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonBaseActivity extends RxAppCompatActivity {

    protected CommonBaseActivity context;
    /**
     * The field is static, so every subclass instance shares it and each onCreate replaces it with
     * a new Gson.
     */
    public static Gson gson;
    private ConnectivityManager connectivityManager;
    private RxPermissions rxPermissions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // A result of -1 returns code 500 with a "result" message extra. finish() does not end
        // onCreate, so the hooks below still run in that case.
        if (check() == -1) {
            Intent it = getIntent();
            it.putExtra("result", "地图文件未找到--commonbase");
            this.setResult(500, it);
            this.finish();
        }
        // The content view is set before the other hooks, so initView can look up views from the
        // layout.
        initContentView();
        initPresenter();
        initView();
        bindData();
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean that is true only if every listed permission is granted.
        // Here the observer ignores it, so startup continues whether or not the permissions are
        // granted.
        rxPermissions.
                request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public abstract void initContentView();
    protected abstract void initPresenter();
    public abstract void initView();
    public abstract void bindData();

    /**
     *
     * @return -1 文件不存在，不进行该地图处理，否则可以进行
     */
    protected abstract int check();
}
