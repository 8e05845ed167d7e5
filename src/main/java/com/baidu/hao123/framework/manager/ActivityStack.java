/*
 * Tracks open themeable pages in a lazily created, lock-guarded singleton stack of weak
 * references, so the list never keeps a page alive. push appends a page that is not already
 * present and notifies the listener when the first one arrives. pop and finishUntil both go
 * through remove, which drops the matching entry and notifies the listener whenever the stack is
 * left empty. finishUntil keeps finishing the top page until a page of the wanted class is on top.
 */
package com.baidu.hao123.framework.manager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack {
    private static final byte[] LOCK = new byte[0];
    private static ActivityStack instance = null;
    private WeakReference<StackListener> listener;
    /**
     * Index 0 is the bottom of the stack and the last index is the top.
     */
    private ArrayList<WeakReference<ThemeablePage>> stack = new ArrayList();

    public interface StackListener {
        void onStackEmpty();

        void onStackFirstAdded();
    }

    public static final ActivityStack getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    private ActivityStack() {
    }

    public ThemeablePage peek() {
        if (this.stack.size() > 0) {
            // Returns null both for an empty stack and for a top entry whose page has been
            // collected.
            WeakReference<ThemeablePage> t = (WeakReference) this.stack.get(this.stack.size() - 1);
            if (t != null) {
                return (ThemeablePage) t.get();
            }
        }
        return null;
    }

    public ThemeablePage peekBottom() {
        if (this.stack.size() > 0) {
            WeakReference<ThemeablePage> t = (WeakReference) this.stack.get(0);
            if (t != null) {
                return (ThemeablePage) t.get();
            }
        }
        return null;
    }

    public void push(ThemeablePage page) {
        if (this.stack != null && page != null) {
            // Duplicates are found with equals, scanning from the top; a page already present
            // anywhere in the stack is not moved.
            for (int i = this.stack.size() - 1; i >= 0; i--) {
                WeakReference<ThemeablePage> t = (WeakReference) this.stack.get(i);
                if (t != null) {
                    ThemeablePage p = (ThemeablePage) t.get();
                    if (p != null && p.equals(page)) {
                        return;
                    }
                }
            }
            this.stack.add(new WeakReference(page));
            // A size of 1 right after adding means this push took the stack from empty.
            if (this.stack != null && this.stack.size() == 1 && this.listener != null) {
                ((StackListener) this.listener.get()).onStackFirstAdded();
            }
        }
    }

    private void remove(ThemeablePage page, boolean recycle, boolean finish) {
        if (page != null) {
            // When finish is set, the page is finished before its entry is removed.
            if (finish) {
                page.finish();
            }
            for (int i = this.stack.size() - 1; i >= 0; i--) {
                WeakReference<ThemeablePage> t = (WeakReference) this.stack.get(i);
                if (t != null) {
                    ThemeablePage p = (ThemeablePage) t.get();
                    if (p != null && p.equals(page)) {
                        this.stack.remove(i);
                        break;
                    }
                }
            }
        }
        // This check runs even when the page was null or not found, so any remove call on an empty
        // stack reports empty again.
        if ((this.stack == null || this.stack.size() == 0) && this.listener != null) {
            ((StackListener) this.listener.get()).onStackEmpty();
        }
        if (recycle) {
            System.gc();
        }
    }

    public void pop(ThemeablePage page) {
        remove(page, true, false);
    }

    // Finishes pages from the top until one of the given class is on top (or the stack is empty).
    public void finishUntil(Class<?> clazz) {
        while (true) {
            ThemeablePage page = peek();
            // The class must match exactly, so subclasses do not stop the loop. With a null class,
            // only an empty stack or a collected top page ends it.
            if (page == null || (clazz != null && clazz.equals(page.getClass()))) {
                System.gc();
                return;
            }
            remove(page, false, true);
        }
    }

    public void clearAll() {
        finishUntil(null);
    }

    public void setListener(StackListener l) {
        if (l != null) {
            this.listener = new WeakReference(l);
        }
    }

    public int size() {
        if (this.stack != null) {
            return this.stack.size();
        }
        return 0;
    }
}
