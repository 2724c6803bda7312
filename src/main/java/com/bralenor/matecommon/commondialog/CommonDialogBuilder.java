/*
 * Builds a modal alert dialog with an optional title, message, text input and one or two buttons.
 * create() inflates the layout, hides the optional views and makes the dialog non-cancelable. The
 * setters record which parts are wanted and fill in their text, and show() then makes those parts
 * visible and picks the button backgrounds. Text typed in the input box is copied into the static
 * inputText when the positive or default button is pressed.
 */
package com.bralenor.matecommon.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralenor.matecommon.R;
import com.bralenor.matecommon.util.DialogUtils;

public class CommonDialogBuilder {

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private EditText inputView;

    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ImageView dividerLine;
    private Display display;

    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;
    private boolean hasInput = false;

    /**
     * Shared by every instance, this holds the last text read from the input box. It is written
     * just before the positive listener runs, so that listener can read it; the negative button
     * leaves it unchanged.
     */
    public static String inputText;

    public CommonDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter, because every setter writes to views found here. The input box's
     * visibility is not changed here, so it stays as the layout defines until updateViews shows it
     * for enableInput.
     */
    public CommonDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);
        // Keeps the dialog at least two thirds of the display width.
        view.setMinimumWidth(display.getWidth() * 2 / 3);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = view.findViewById(R.id.img_line);
        dividerLine.setVisibility(View.GONE);
        inputView = view.findViewById(R.id.edit_);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Neither the back key nor a touch outside closes the dialog; only a button does.
        dialog.setCancelable(false);
        return this;
    }

    public CommonDialogBuilder enableInput() {
        hasInput = true;
        return this;
    }

    public CommonDialogBuilder setInputDefault(String raw) {
        inputView.setText(raw);
        // raw must not be null; the caret is placed at the end of the text.
        inputView.setSelection(raw.length());
        return this;
    }

    public CommonDialogBuilder setTitle(String title) {
        hasTitle = true;
        // An empty title falls back to "标题".
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Shown below the title; a message alone also keeps show() from adding the default "提示" title.
     */
    public CommonDialogBuilder setMessage(String message) {
        hasMessage = true;
        messageView.setText(message);
        return this;
    }

    public CommonDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The listener fires before the keyboard is hidden and the dialog is dismissed.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收集文本框内容
                inputText = inputView.getText().toString();
                listener.onClick(v);
                DialogUtils.hideInput(dialog);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        // No input text is collected on this path.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                DialogUtils.hideInput(dialog);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * show() calls this on every display. It only turns views on, so parts made visible by an
     * earlier show() stay visible.
     */
    private void updateViews() {
        //如果启用了输入框
        if (hasInput) {
            inputView.setVisibility(View.VISIBLE);
        }
        //如果没有标题也没有内容
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        //如果有标题
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        //如果有内容
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        //如果两个按钮都没有
        if (!hasPositive && !hasNegative) {
            // With no button configured, a single "确定" button is supplied that records the input
            // text and closes the dialog without any callback.
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputText = inputView.getText().toString();
                    dialog.dismiss();
                }
            });
        }
        //如果两个按钮都有
        if (hasPositive && hasNegative) {
            // With both buttons, the positive one gets the right shape and the negative one the
            // left, with the divider shown between them.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            dividerLine.setVisibility(View.VISIBLE);
        }
        //如果只有一个有
        if (hasPositive && !hasNegative) {
            // A lone button of either kind uses the single shape.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * Setters must be called between create() and show(), because visibility is decided here from
     * the flags they set.
     */
    public void show() {
        updateViews();
        dialog.show();
    }
}
