package com.baidu.hao123.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.hao123.framework.widget.base.FragmentAware;

/**
 * Base of the framework's fragments. onCreate reads the arguments (readArguments,
 * parseArguments); onCreateView inflates getLayoutId(); onViewCreated then runs the view hooks
 * (bindViews, initViews, initView, setupHeader), loadData, the content hooks (initContent,
 * setupTabs, setupContainer, initSearchButton) and the listener hooks (setListeners,
 * setupListeners); onStart applies the current theme. Framework widgets built inside hear the
 * fragment's theme and lifecycle through its dispatcher. The host activity hands key events to
 * the top fragment through onKeyDown / onKeyUp.
 */
public abstract class BaseFragment extends Fragment implements FragmentWidgetListener {

    protected Context context;
    protected Context mContext;
    protected View mRootView;

    private final FragmentDispatcher dispatcher = new FragmentDispatcher(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        parseArguments();
        loadDataSource();
        onFragmentCreated();
        dispatcher.dispatchCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mRootView = inflater.inflate(layoutId, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        bindViews(view);
        initViews(view);
        initView(view);
        setupHeader(view);
        loadData();
        initData();
        initContent();
        setupTabs();
        setupContainer();
        initSearchButton();
        setListeners();
        setupListeners();
        initListeners();
    }

    /**
     * The fragment's layout; 0 means no layout is inflated.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void readArguments() {
    }

    protected void parseArguments() {
    }

    /**
     * Reads the fragment's data source (e.g. from its arguments) once it is created, before its view exists.
     */
    protected void loadDataSource() {
    }

    protected void onFragmentCreated() {
    }

    protected void onFragmentDestroy() {
    }

    protected void bindViews(View view) {
    }

    protected void initViews(View view) {
    }

    protected void initView(View view) {
    }

    protected void setupHeader(View view) {
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    protected void initContent() {
    }

    protected void setupTabs() {
    }

    protected void setupContainer() {
    }

    protected void initSearchButton() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void initListeners() {
    }

    /**
     * Hook for showing the fragment's empty state.
     */
    protected void showEmptyState() {
    }

    /**
     * Widgets hear onStart and the current theme is applied.
     */
    @Override
    public void onStart() {
        super.onStart();
        dispatcher.refreshTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatcher.dispatchStart();
    }

    @Override
    public void onPause() {
        dispatcher.dispatchPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        dispatcher.dispatchStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        onFragmentDestroy();
        dispatcher.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        dispatcher.dispatchSaveState(outState);
    }

    /**
     * Returns true when the key was handled and the activity must not handle it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onWidgetAdded(FragmentAware widget) {
        dispatcher.addWidget(widget);
    }

    @Override
    public void onWidgetRemoved(FragmentAware widget) {
        dispatcher.removeWidget(widget);
    }

    @Override
    public void onChangeTheme(String themeName) {
        dispatcher.setTheme(themeName);
    }

    @Override
    public void onApplyTheme(String themeName) {
    }
}
