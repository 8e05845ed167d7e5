/*
 * A TextView that registers with its host through a DataBinder when built, registers again on
 * attach after a detach, and unregisters on detach. Calling setDataContext refreshes its text,
 * click listener, background, text colour and visibility from "{Binding name}" attributes. All
 * text passes through a TypefaceLoader before TextView sees it. Text size can follow a row of
 * TextSizes.STATIC_TEXTSIZE chosen by the TextSizeManager level. Before Jelly Bean, line and
 * height limits are mirrored in lineLimit and limitMode so getMaxLines and the two-pass
 * MeasureListener measure still work.
 */
package com.baidu.hao123.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.data.DataContextBinder;
import com.baidu.hao123.framework.fragment.FragmentWidgetListener;
import com.baidu.hao123.framework.manager.ThemeHelper;
import com.baidu.hao123.framework.manager.changetextsize.TextSizeManager;
import com.baidu.hao123.framework.manager.changetextsize.TextSizes;
import com.baidu.hao123.framework.handler.DeviceSupport;
import com.baidu.hao123.framework.widget.fontinator.TypefaceLoader;

public class MTextView extends TextView implements DataContextBinder,
		FragmentAware {
	/**
	 * Created by initBinder in every constructor; it holds the parsed bindings and the data
	 * context, and it talks to the host.
	 */
	protected DataBinder dataBinder;
	/**
	 * When set, onMeasure measures twice and reports both heights; when null, measuring is plain
	 * TextView behaviour.
	 */
	protected MeasureListener measureListener;
	/**
	 * Last limit set before Jelly Bean: a line count when limitMode is 1, a pixel height when
	 * limitMode is 2. It is never updated on Jelly Bean or later.
	 */
	protected int lineLimit = Integer.MAX_VALUE;
	protected int limitMode = 1;
	/**
	 * Becomes true once an index of 0 or more is given; applyTextSize still checks the index
	 * against the table length.
	 */
	private boolean textSizeSet = false;
	private int textSizeIndex = -1;

	/**
	 * The constructor's context, kept so applyTextSizes can ask TextSizeManager for the current
	 * level.
	 */
	private Context context;

	/**
	 * No AttributeSet here, so no bindings or text-size index are read, and the loader is created
	 * without attributes.
	 */
	public MTextView(Context context) {
		super(context);
		this.context = context;
		initBinder(context);
		typefaceLoader = TypefaceLoader.create(this, context, null);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBinder(context);
		// readAttributes depends on dataBinder, so initBinder must run first; it also creates
		// typefaceLoader.
		readAttributes(context, attrs, 0);
	}

	public MTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initBinder(context);
		readAttributes(context, attrs, defStyle);
	}

	private TypefaceLoader typefaceLoader;

	public void setMeasureListener(MeasureListener measureListener) {
		this.measureListener = measureListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// First pass with no line cap gives the height the full text needs; second pass with the
		// limit restored gives the real height. Example: five lines of text with maxLines 2
		// reports a five-line theoryHeight and a two-line actualHeight, which shows the text is
		// cut.
		if (measureListener != null) {
			// This is -1 when the limit is a pixel height, which selects the setMaxHeight branch
			// below when the limit is restored.
			int maxLines = getMaxLines();
			// getMaxHeight is not called before Jelly Bean, so the pixel limit kept in lineLimit
			// is used there instead.
			int maxHeight = DeviceSupport.isJellyBeanOrLater() ? getMaxHeight() : lineLimit;

			// Before Jelly Bean this call also sets lineLimit to MAX_VALUE in line mode; restoring
			// through setMaxLines or setMaxHeight below puts both fields back.
			setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int theoryHeight = getMeasuredHeight();

			if (maxLines >= 0) {
				setMaxLines(maxLines);
			} else {
				setMaxHeight(maxHeight);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int actualHeight = getMeasuredHeight();

			measureListener.onMeasured(theoryHeight, actualHeight);
			// Keeps the size from the second, limited pass as the view's final size.
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setHeight(int pixels) {
		super.setHeight(pixels);

		// Before Jelly Bean a fixed height is recorded as a pixel limit (mode 2).
		if (!DeviceSupport.isJellyBeanOrLater()) {
			this.lineLimit = pixels;
			this.limitMode = 2;
		}
	}

	@Override
	public void setMaxHeight(int maxHeight) {
		super.setMaxHeight(maxHeight);

		if (!DeviceSupport.isJellyBeanOrLater()) {
			this.lineLimit = maxHeight;
			this.limitMode = 2;
		}
	}

	@Override
	public void setLines(int lines) {
		super.setLines(lines);

		// A fixed line count is recorded as a line limit (mode 1), so getMaxLines can return it.
		if (!DeviceSupport.isJellyBeanOrLater()) {
			this.lineLimit = lines;
			this.limitMode = 1;
		}
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);

		if (!DeviceSupport.isJellyBeanOrLater()) {
			this.lineLimit = maxlines;
			this.limitMode = 1;
		}
	}

	@Override
	public int getMaxLines() {
		if (DeviceSupport.isJellyBeanOrLater()) {
			return super.getMaxLines();
		} else {
			// Example: after setMaxHeight(200) this returns -1; after setMaxLines(3) it returns 3.
			return (limitMode == 1) ? lineLimit : -1;
		}
	}

	protected void initBinder(Context context) {
		dataBinder = new DataBinder(context, this);
		dataBinder.registerView();
	}

	protected void readAttributes(Context context, AttributeSet attrs,
			int defStyle) {

		// Each attribute is kept only in the "{Binding ...}" form. An accepted text, click or
		// background binding clears the static value, so nothing from the XML shows before data
		// arrives.
		TypedArray aa = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Attrs.DataContext, defStyle, 0);

		String bindingText = aa
				.getString(ResourceIds.Attrs.DataContext_binding_text);
		if (dataBinder.putBinding(ResourceIds.Attrs.DataContext_binding_text,
				bindingText)) {
			setText(null);
		}

		String bindingOnClick = aa
				.getString(ResourceIds.Attrs.DataContext_binding_onclick);
		if (dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_onclick, bindingOnClick)) {
			setOnClickListener(null);
		}

		String bindingBackground = aa
				.getString(ResourceIds.Attrs.DataContext_binding_background);
		if (dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_background,
				bindingBackground)) {
			setBackgroundResource(0);
		}

		String bindingForground = aa
				.getString(ResourceIds.Attrs.DataContext_binding_forground);
		// Colour and visibility bindings clear nothing; the XML values stay until a data context
		// is set.
		dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_forground,
				bindingForground);

		String bindingVisibility = aa
				.getString(ResourceIds.Attrs.DataContext_binding_visibility);
		dataBinder.putBinding(
				ResourceIds.Attrs.DataContext_binding_visibility,
				bindingVisibility);

		aa.recycle();

		// The second TypedArray is read only after the first has been recycled.
		typefaceLoader = TypefaceLoader.create(this, context, attrs);

		aa = getContext().obtainStyledAttributes(attrs,
				ResourceIds.Attrs.ChangeTextSize, defStyle, 0);
		// The default of -1 means no table row. A value of 0 or more turns table sizing on.
		textSizeIndex = aa.getInt(
				ResourceIds.Attrs.ChangeTextSize_textSizeArrayIndex, -1);
		if (textSizeIndex >= 0) {
			textSizeSet = true;
		}

		aa.recycle();
		applyTextSize();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// TextView's other setText overloads end up here, so every text goes through prepareText.
		Pair<CharSequence, BufferType> pair = TypefaceLoader
				.prepareText(typefaceLoader, text, type);
		super.setText(pair.first, pair.second);
	}

	/**
	 * Set the typeface.
	 */
	public void setFont(String typeface) {
		typefaceLoader.setFont(typeface);
	}

	/**
	 * Set the typeface.
	 */
	public void setFont(@StringRes int typefaceResId) {
		typefaceLoader.setFont(getResources().getString(typefaceResId));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again only after a detach has unregistered the view; the first attach relies
		// on the registration done in the constructor.
		dataBinder.registerAgain();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters before the view leaves the window, while the host is still reachable through
		// the context.
		dataBinder.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setDataContext(Object dataContext) {
		// Each binding is then resolved by reading a public field of that name from the data
		// context. A name of "this" or an empty name gives the whole object. A hasBinding check
		// that fails, for example when the context is null, leaves that property untouched.
		dataBinder.updateDataContext(dataContext);

		// apply binding
		try {

			// binding text
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_text)) {
				Object text = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_text);
				// A null result, such as a missing field or a null data context, clears the text.
				// Other values go through String.valueOf; an Integer 42 shows as "42".
				if (text != null) {
					if (text instanceof CharSequence) {
						setText((CharSequence) text);
					} else {
						setText(String.valueOf(text));
					}
				} else {
					setText(null);
				}
			}

			// binding on click
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_onclick)) {
				Object onclick = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_onclick);
				// Any value that is not an OnClickListener removes the listener.
				if (onclick != null && onclick instanceof OnClickListener) {
					setOnClickListener((OnClickListener) onclick);
				} else {
					setOnClickListener(null);
				}
			}

			// binding background
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_background)) {
				Object background = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_background);
				// An Integer value is handed to ThemeHelper; anything else clears the background.
				if (background != null && background instanceof Integer) {
					ThemeHelper.setThemeBackground(MTextView.this,
							(Integer) background);
				} else {
					setBackgroundResource(0);
				}
			}

			// binding forground
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_forground)) {
				Object forground = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_forground);
				// Unlike the other bindings, a non-Integer value leaves the text colour as it was.
				if (forground != null && forground instanceof Integer) {
					ThemeHelper.setThemeTextColor(MTextView.this,
							(Integer) forground);
				}
			}

			// binding visibility
			if (dataBinder
					.hasBinding(ResourceIds.Attrs.DataContext_binding_visibility)) {
				Object visibility = dataBinder
						.resolveBinding(ResourceIds.Attrs.DataContext_binding_visibility);
				// A non-Integer value falls back to VISIBLE.
				if (visibility != null && visibility instanceof Integer) {
					setVisibility((Integer) visibility);
				} else {
					setVisibility(View.VISIBLE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getDataContext() {
		return dataBinder.getDataContext();
	}

	@Override
	public void setFragment(FragmentWidgetListener fragment) {
		dataBinder.setFragment(fragment);
	}

	public FragmentWidgetListener getFragment() {
		return dataBinder.getFragment();
	}

	/**
	 * theoryHeight is the height with no line limit; actualHeight is the height with the limit
	 * applied.
	 */
	public interface MeasureListener {
		void onMeasured(int theoryHeight, int actualHeight);
	}

	/**
	 * Indexes outside the table are ignored, and the earlier size setting stays.
	 */
	public void setTextSizeArrayIndex(int textSizeIndex) {
		if (textSizeIndex < 0
				|| textSizeIndex >= TextSizes.STATIC_TEXTSIZE.length) {
			return;
		}
		textSizeSet = true;
		this.textSizeIndex = textSizeIndex;
		applyTextSize();
	}

	/**
	 * Does nothing until an index has been set. The range check also covers an XML index past the
	 * end of the table.
	 */
	public void applyTextSize() {
		if (!textSizeSet) {
			return;
		}
		if (textSizeIndex >= 0
				&& textSizeIndex < TextSizes.STATIC_TEXTSIZE.length) {
			final int[] textSizes = TextSizes.STATIC_TEXTSIZE[textSizeIndex];
			applyTextSizes(context, textSizes);
		}
	}

	/**
	 * Each row holds four sp sizes in the order SMALL, NORMAL, BIG, LARGE; for example, level BIG
	 * uses textSizes[2]. This calls super.setTextSize so this class's overrides do not run again.
	 * Any other level changes nothing.
	 */
	private void applyTextSizes(Context context, final int[] textSizes) {
		if (context == null) {
			return;
		}
		switch (TextSizeManager.getInstance().getTextSizeLevel(context)) {
		case SMALL:
			super.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSizes[0]);
			break;
		case NORMAL:
			super.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSizes[1]);
			break;
		case BIG:
			super.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSizes[2]);
			break;
		case LARGE:
			super.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSizes[3]);
			break;
		default:
			// do nothing
			break;
		}
	}

	/**
	 * The table size is applied first and then replaced by the caller's size, so the explicit size
	 * is the one that stays.
	 */
	@Override
	public void setTextSize(float size) {
		if (textSizeSet && textSizeIndex >= 0
				&& textSizeIndex < TextSizes.STATIC_TEXTSIZE.length) {
			final int[] textSizes = TextSizes.STATIC_TEXTSIZE[textSizeIndex];
			applyTextSizes(context, textSizes);
		}
		super.setTextSize(size);
	}

	@Override
	public void setTextSize(int unit, float size) {
		if (textSizeSet && textSizeIndex >= 0
				&& textSizeIndex < TextSizes.STATIC_TEXTSIZE.length) {
			final int[] textSizes = TextSizes.STATIC_TEXTSIZE[textSizeIndex];
			applyTextSizes(context, textSizes);
		}
		super.setTextSize(unit, size);
	}
}
