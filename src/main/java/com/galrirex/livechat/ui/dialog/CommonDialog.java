/*
 * Shows a full-width confirm dialog whose texts and id travel in the fragment arguments, so
 * onCreate can read them back after any recreation. The show helpers build the instance through
 * newInstance and make it non-cancellable. onCreate unpacks the bundle, and onCreateView sizes the
 * window and inflates the binding. onViewCreated then wires the buttons, resolves the callback and
 * fills in the texts. A click always dismisses the dialog first and then reports the dialog id to
 * the host, which lets one host tell several dialogs apart.
 */
package com.galrirex.livechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrirex.livechat.R;
import com.galrirex.livechat.databinding.DialogCommonBinding;

public class CommonDialog extends DialogFragment implements View.OnClickListener {
    private static final String PARAM_DIALOG_TITLE = "param_dialog_title";
    private static final String PARAM_DIALOG_MSG = "param_dialog_msg";
    private static final String PARAM_DIALOG_CANCEL_TEXT = "param_dialog_cancel_text";
    private static final String PARAM_DIALOG_CONFIRM_TEXT = "param_dialog_confirm_text";
    /**
     * Echoed back in every callback so the host can tell which dialog was answered.
     */
    private static final String PARAM_DIALOG_ID = "param_dialog_id";
    private static final String PARAM_DIALOG_SINGEL_BUTTON = "param_dialog_singel_button";

    private String mTitle;
    private String mMsg;
    private String mCancelText;
    private String mConfirmText;
    private boolean mIsSingleButton;
    private int mDialogId;

    private DialogCommonBinding mBinding;
    private CommonDialogCallback mCallback;

    /**
     * With no target fragment, the callback falls back to the hosting activity if the activity
     * implements CommonDialogCallback. Back presses and outside taps do not close the dialog; only
     * the buttons do.
     */
    public static void showDialogInActivity(FragmentManager fm, String title, String msg, String cancelText,
                                            String confirmText, boolean singleButton, int dialogId, String tag) {
        CommonDialog dialog = newInstance(title, msg, cancelText, confirmText, singleButton, dialogId);
        dialog.setCancelable(false);
        dialog.show(fm, tag);
    }

    public static void showDialogInFragment(FragmentManager fm, Fragment fragment, String title, String msg, String cancelText,
                                            String confirmText, boolean singleButton, int dialogId, String tag, int requestCode) {
        CommonDialog dialog = newInstance(title, msg, cancelText, confirmText, singleButton, dialogId);
        // The target fragment takes priority over the activity when the callback is resolved. The
        // request code is not read anywhere in this class.
        dialog.setTargetFragment(fragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(fm, tag);
    }

    /**
     * Everything goes into arguments rather than fields so that a recreated dialog rebuilds the
     * same state. The instance is made with the no-argument constructor, as fragments need.
     */
    public static CommonDialog newInstance(String title, String msg, String cancelText, String confirmText,
                                           boolean singleButton, int dialogId) {
        Bundle args = new Bundle();
        args.putString(PARAM_DIALOG_TITLE, title);
        args.putString(PARAM_DIALOG_MSG, msg);
        args.putString(PARAM_DIALOG_CANCEL_TEXT, cancelText);
        args.putString(PARAM_DIALOG_CONFIRM_TEXT, confirmText);
        args.putBoolean(PARAM_DIALOG_SINGEL_BUTTON, singleButton);
        args.putInt(PARAM_DIALOG_ID, dialogId);

        CommonDialog mDialog = new CommonDialog();
        mDialog.setArguments(args);
        return mDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getString with a default returns "" for a missing or null text, so setText never
        // receives null. Without arguments, the fields stay null, false and 0.
        if (args != null) {
            mTitle = args.getString(PARAM_DIALOG_TITLE, "");
            mMsg = args.getString(PARAM_DIALOG_MSG, "");
            mCancelText = args.getString(PARAM_DIALOG_CANCEL_TEXT, "");
            mConfirmText = args.getString(PARAM_DIALOG_CONFIRM_TEXT, "");
            mIsSingleButton = args.getBoolean(PARAM_DIALOG_SINGEL_BUTTON, false);
            mDialogId = args.getInt(PARAM_DIALOG_ID, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉dialog默认的padding
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog的布局大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // 设置dialog的背景透明
        window.setBackgroundDrawable(new ColorDrawable());

        // The binding must exist before onViewCreated reads it to attach listeners and set texts.
        mBinding = DialogCommonBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both steps depend on mBinding, which onCreateView assigned.
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelBtn.setOnClickListener(this);
        mBinding.confirmBtn.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        mBinding.dialogTitleTv.setText(mTitle);
        mBinding.dialogMessageTv.setText(mMsg);
        mBinding.cancelTv.setText(mCancelText);
        mBinding.confirmTv.setText(mConfirmText);
        // Single-button mode hides only the cancel button; the confirm button is always shown.
        mBinding.cancelBtn.setVisibility(mIsSingleButton ? View.GONE : View.VISIBLE);
    }

    private void initCallbackListener() {
        // A target fragment that does not implement the callback leaves mCallback null. There is
        // no fallback to the activity in that case, so clicks then reach no one.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof CommonDialogCallback) {
                mCallback = (CommonDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof CommonDialogCallback) {
                mCallback = (CommonDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss stops a click that arrives after the host saved its state from
        // throwing. The callback still runs after the dismiss request.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.cancel_btn) {
            if (mCallback != null) {
                mCallback.onCommonDialogCancelClick(mDialogId);
            }
        } else if (v.getId() == R.id.confirm_btn) {
            if (mCallback != null) {
                mCallback.onCommonDialogConfirmClick(mDialogId);
            }
        }
    }

    public interface CommonDialogCallback {
        /**
         * Cancel has an empty default, so hosts of single-button dialogs only need to implement
         * confirm.
         */
        default void onCommonDialogCancelClick(int dialogId) {
        }

        void onCommonDialogConfirmClick(int dialogId);
    }
}
