/*
 * Composite search input that inflates a layout holding a ClearableEditText and a Button, styles
 * both from XML attributes, and relays user actions to one SearchBar$IOnSearchChangeListener. Each
 * edit flows through afterTextChanged into onChanged, which shows the button with the search label
 * when there is text, hides it otherwise, and then reports the text. A button click submits
 * non-empty text; with empty text it clears focus and reports a cancel. Keyboard editor actions
 * reach this class only after setIOnSearchChangeListener has been called.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.TextUtil;

/**
 * 自定义搜索框，该控件除了实现输入功能，还可以获取输入框变化、用户提交事件
 */
public class SearchBar extends FrameLayout implements TextWatcher,
        View.OnClickListener, TextView.OnEditorActionListener {

    private float textSize;

    /** hint text */
    private String hint;
    /** hint text color */
    private int hintColor;
    /** text color */
    private int textColor;

    /** Drawable on the left of SearchView */
    private Drawable searchDrawable;
    /** The drawable's width */
    private int drawableWidth;
    /** The drawable's height */
    private int drawableHeight;

    /** the clear button drawable */
    private Drawable clearButtonDrawable;
    /** the search button background */
    private Drawable buttonBackground;
    /** the color of text to display on the button */
    private int buttonTextColor;
    /** the edittext background */
    private Drawable editBackground;

    private ClearableEditText editText;
    private Button searchButton;

    private SearchBar$IOnSearchChangeListener searchChangeListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styled = context.obtainStyledAttributes(attrs,
                R.styleable.SearchBar);

        // -1 marks "not set"; only a positive size is applied, in raw pixels, because getDimension
        // already returns pixels.
        textSize = styled.getDimension(R.styleable.SearchBar_searchTextSize, -1);

        hint = styled.getString(R.styleable.SearchBar_searchHint);
        hintColor = styled.getColor(R.styleable.SearchBar_searchHintColor,
                getResources().getColor(R.color.gray));

        textColor = styled.getColor(R.styleable.SearchBar_searchTextColor,
                getResources().getColor(R.color.black));

        searchDrawable = styled.getDrawable(R.styleable.SearchBar_searchDrawable);
        // -1 marks "not set"; custom icon bounds are used only when both width and height are
        // positive, otherwise the icon's intrinsic size is used.
        drawableWidth = styled.getDimensionPixelSize(
                R.styleable.SearchBar_searchDrawableWidth, -1);
        drawableHeight = styled.getDimensionPixelSize(
                R.styleable.SearchBar_searchDrawableHeight, -1);

        clearButtonDrawable = styled.getDrawable(R.styleable.SearchBar_searchClearButton);
        buttonBackground = styled.getDrawable(R.styleable.SearchBar_searchButtonBackground);

        buttonTextColor = styled.getColor(
                R.styleable.SearchBar_searchButtonTextColor,
                getResources().getColor(R.color.black));

        editBackground = styled.getDrawable(R.styleable.SearchBar_searchEditBackground);

        styled.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and attached with addView at the end of the constructor.
        View root = inflater.inflate(R.layout.lib_cias_search_bar, null);

        // custom search bar
        editText = (ClearableEditText) root
                .findViewById(R.id.lib_core_edt_search);
        // Routes every edit through afterTextChanged and on to onChanged.
        editText.addTextChangedListener(this);
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);

        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // draw hint image
        CharSequence finalHint;
        String hintText;
        if (TextUtils.isEmpty(hint)) {
            hintText = TextUtil.getString(getContext(), R.string.search_bar_hint);
            finalHint = hintText;
        } else {
            hintText = hint;
            finalHint = hintText;
        }

        if (searchDrawable != null) {
            if (drawableWidth > 0 && drawableHeight > 0) {
                searchDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
            } else {
                searchDrawable.setBounds(0, 0,
                        searchDrawable.getIntrinsicWidth(),
                        searchDrawable.getIntrinsicHeight());
            }
            // The hint starts with a placeholder character and two spaces. The ImageSpan covers
            // only index 0 to 1, so the icon replaces the placeholder, e.g. "Search" is shown as
            // icon, gap, "Search".
            SpannableString spanString = new SpannableString("$  " + hintText);
            ImageSpan span = new ImageSpan(searchDrawable, ImageSpan.ALIGN_BOTTOM);
            int start = 0, end = 1;
            spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            finalHint = spanString;
        }
        editText.setHint(finalHint);

        if (editBackground != null) {
            editText.setBackgroundDrawable(editBackground);
        } else {
            // Without a background attribute, the field gets the transparent color resource.
            editText.setBackgroundResource(R.color.transparent);
        }

        if (clearButtonDrawable != null) {
            editText.setClearButton(clearButtonDrawable);
        }

        // set search button
        searchButton = (Button) root.findViewById(R.id.lib_core_btn_search);
        // Starts hidden; onChanged shows it once the field has text.
        searchButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);

        if (buttonBackground != null) {
            searchButton.setBackgroundDrawable(buttonBackground);
        }
        searchButton.setTextColor(buttonTextColor);

        addView(root);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.lib_core_btn_search) {
            return;
        }

        // Empty text is treated as a cancel: focus is dropped, the button is hidden and the
        // listener is told.
        if (editText.length() > 0) {
            if (searchChangeListener != null) {
                searchChangeListener.onSearchSubmit(editText.getText()
                        .toString());
            }
        } else {// cancel action
            editText.clearFocus();
            searchButton.setVisibility(View.GONE);
            if (searchChangeListener != null) {
                searchChangeListener.onSearchCancel();
            }
        }
    }

    /**
     * 修改EditText 的hint 文字，注意这个之前使用的图标不剧情
     */
    public void setHintText(String hint) {
        // A plain string replaces the spannable hint built in the constructor, so the search icon
        // no longer shows in the hint.
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * 修改EditText 的hint 文字，注意这个之前使用的图标不剧情
     */
    public void setHintText(int hintId) {
        this.hint = TextUtil.getString(getContext(), hintId);
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Focus is forwarded to the edit text instead of this container, and touch-mode focus is
        // set the same way.
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    /**
     * 返回输入框
     * 
     * @return EditText
     */
    public EditText getSearchEditText() {
        return editText;
    }

    /**
     * Only the after-change callback is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onChanged(s.toString());
    }

    /**
     * 当EditText处于编辑状态时，点击键盘上的提交按钮回调此函数
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submits for any action id, even with empty text, and returns true so the action is
        // consumed.
        if (this.searchChangeListener != null) {
            this.searchChangeListener.onSearchSubmit(editText.getText().toString());
        }
        return true;
    }

    /**
     * EditText 中的内容发生变化的UI改变函数
     */
    public void onChanged(String content) {
        // Uses the field's own length rather than the content argument. Both branches refresh the
        // clear button; the empty branch sets the cancel label while keeping the button hidden.
        if (editText.length() > 0) {
            searchButton.setText(R.string.search_bar_action_search);
            searchButton.setVisibility(View.VISIBLE);
            editText.invalidateClearButton();
        } else {// the search bar has no content
            searchButton.setText(R.string.search_bar_action_cancel);
            searchButton.setVisibility(View.GONE);
            editText.invalidateClearButton();
        }

        // called the regist event
        if (this.searchChangeListener != null) {
            this.searchChangeListener.onSearchChanged(content.toString());
        }
    }

    /** 当EditText 的内容发生变化的事件处理器 */
    public void setIOnSearchChangeListener(
        SearchBar$IOnSearchChangeListener listener) {
        this.searchChangeListener = listener;
        // Attaching here means the keyboard action is handled by this class from the first
        // listener assignment on, even if the listener is later null.
        editText.setOnEditorActionListener(this);
    }
}
