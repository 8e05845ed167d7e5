package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.hao123.framework.activity.ViewRegistry;
import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentHost;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.manager.ThemeListener;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Per view state: binding paths keyed by attribute id, the current data context, the fragment and
 * the last applied theme.
 */
public class DataBinder {
	private Context context;
	private FragmentAware target;
	private HashMap<Integer, String> bindings;

	private Object dataContext;
	private FragmentWidgetListener fragment;

	private String themeName;

	public DataBinder(Context context, FragmentAware target) {
		this.context = context;
		this.target = target;
		bindings = new HashMap<Integer, String>();
	}

	public void applyTheme(String themeName) {
		// Empty names and repeats of the current theme are ignored. Only a target that is a
		// ThemeListener is notified.
		if (TextUtils.isEmpty(themeName)) {
			return;
		}
		if (themeName.equals(this.themeName)) {
			return;
		}
		this.themeName = themeName;
		if (target != null && target instanceof ThemeListener) {
			((ThemeListener) target).onApplyTheme(themeName);
		}
	}

	/**
	 * Registers the target view with its host:
	 * 
	 * 1. If the Context is a ViewRegistry, the view is passed to registView.
	 * 
	 * 2. If the Context is a FragmentHost whose fragment is a
	 * FragmentWidgetListener, the fragment is notified via onWidgetAdded.
	 * 
	 * @return the registered view, or null if nothing was notified
	 */
	public FragmentAware registerView() {
		// Registration stops at the first match: a ViewRegistry context is used in place of the
		// fragment.
		if (context != null) {
			if (context instanceof ViewRegistry) {
				((ViewRegistry) context).registView(target);
				return target;
			}
			if (context instanceof FragmentHost) {
				Fragment f = ((FragmentHost) context).getFragment();
				if (f != null && f instanceof FragmentWidgetListener) {
					((FragmentWidgetListener) f).onWidgetAdded(target);
					return target;
				}
			}
		}
		return null;
	}

	/**
	 * Unregisters the target view from its host:
	 * 
	 * 1. If the Context is a ViewRegistry, the view is passed to unregistView.
	 * 
	 * 2. If the Context is a FragmentHost whose fragment is a
	 * FragmentWidgetListener, the fragment is notified via onWidgetRemoved.
	 */
	public void unregisterView() {
		unregistered = true;
		if (context != null) {
			if (context instanceof ViewRegistry) {
				((ViewRegistry) context).unregistView(target);
				return;
			}
			if (context instanceof FragmentHost) {
				Fragment f = ((FragmentHost) context).getFragment();
				if (f != null && f instanceof FragmentWidgetListener) {
					((FragmentWidgetListener) f).onWidgetRemoved(target);
				}
			}
		}
	}

	/**
	 * Only direct children are updated. Deeper views get the context because each child group
	 * passes it on in turn.
	 */
	public void updateDataContext(Object dataContext) {
		this.dataContext = dataContext;

		if (target instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) target;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				if (child instanceof DataContextBinder) {
					((DataContextBinder) child).setDataContext(dataContext);
				}
			}
		}
	}

	public FragmentWidgetListener getFragment() {
		return fragment;
	}

	public void setFragment(FragmentWidgetListener fragment) {
		this.fragment = fragment;
	}

	public Object getDataContext() {
		return dataContext;
	}

	public boolean putBinding(int attrId, String bindingValue) {
		// "  {Binding title} " stores "title". "{Binding}" has no space and is rejected. "{Binding
		// }" stores an empty path, which resolves to the whole data context. A new binding
		// replaces any earlier one for the same id.
		if (TextUtils.isEmpty(bindingValue)) {
			return false;
		} else {
			bindingValue = bindingValue.trim();
		}

		if (!bindingValue.startsWith("{Binding ")
				|| !bindingValue.endsWith("}")) {
			return false;
		}

		bindingValue = bindingValue.substring("{Binding ".length(),
				bindingValue.length() - "}".length());

		if (bindings.containsKey(attrId)) {
			bindings.remove(attrId);
		}

		bindings.put(attrId, bindingValue);

		return true;
	}

	public boolean hasBinding(int attrId) {
		// With a null context nothing counts as bound, so setDataContext applies nothing.
		return bindings.containsKey(attrId) && context != null;
	}

	/**
	 * Returns null when there is no binding, no data context, or the lookup fails. An empty path
	 * or "this" in any case returns the data context itself. Any other path must name a public
	 * field, inherited ones included. Getters are not used.
	 */
	public Object resolveBinding(int attrId) {
		if (bindings.containsKey(attrId)) {
			try {
				String bindingStr = bindings.get(attrId);

				if (dataContext != null) {
					if (TextUtils.isEmpty(bindingStr)
							|| "this".equals(bindingStr.toLowerCase().trim())) {
						return dataContext;
					}

					Class<? extends Object> dataClazz = dataContext.getClass();
					Field field = dataClazz.getField(bindingStr);

					return field.get(dataContext);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private boolean unregistered;

	/** Registers the view again when it is attached after unregisterView (a detach). */
	public void registerAgain() {
		if (unregistered) {
			unregistered = false;
			registerView();
		}
	}
}
