/*
 * Base for a layout view bound to one data item of type T. Construction runs a fixed sequence:
 * inflate the layout a subclass names, assign @BindView fields from it, let the subclass load
 * data, signal readiness, then pass the global theme name to the inherited binder. setDataSource
 * repeats the refresh, readiness and theme steps for each new item.
 */
package com.baidu.hao123.framework.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.manager.ThemeConfig;
import com.baidu.hao123.framework.manager.ThemeListener;

import java.lang.reflect.Field;

public abstract class MLinearLayout<T> extends com.baidu.hao123.framework.widget.base.MLinearLayout implements ThemeListener {

    protected Context context;

    protected int position = 0;

    protected T dataSource;

    public MLinearLayout(Context context) {
        super(context);

        init(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    protected void init(Context context) {
        this.context = context;

        // Inflation must come first because injectViews looks ids up among the children it adds.
        inflateLayout();

        injectViews();

        onInitData();

        onViewReady();

        applyTheme();
    }

    protected abstract void refreshData();

    protected void inflateLayout() {
        int layoutId = getLayoutResId();
        // Zero means nothing is inflated. Otherwise the layout's views are attached directly under
        // this view.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    protected final void applyTheme() {
        String theme = ThemeConfig.getInstance().getThemeName();
        onChangeTheme(theme);
    }

    @Override
    public final void onChangeTheme(String theme) {
        binder.applyTheme(theme);
    }

    @Override
    public void onApplyTheme(String themeName) {
    }

    public void setPosition(int position) {
        this.position = position;
    }
    
    /**
     * onViewReady and applyTheme run here again for each item, so over the view's life they are
     * called more than once.
     */
    public void setDataSource(T dataSource) {
        this.dataSource = dataSource;
        refreshData();
        onViewReady();
        applyTheme();
    }
    
    public T getDataSource() {
        return dataSource;
    }

    /**
     * 根据 @BindView 标记<br>
     * 将View | ViewStub赋值给相关的变量<br>
     * <p>
     * 注意: 仅用于子类的声明 不支持父类的声明
     */
    protected void injectViews() {
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(BindView.class)) {
                    BindView br = field.getAnnotation(BindView.class);
                    int id = br.viewId();
                    if (id != 0) {
                        field.setAccessible(true);
                        // A missing id assigns null. A type mismatch throws
                        // IllegalArgumentException, which is passed on to the caller.
                        field.set(this, findViewById(id));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException ex) {

            throw ex;
        }
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void onInitData() {
    }

    protected void onViewReady() {
    }
}
