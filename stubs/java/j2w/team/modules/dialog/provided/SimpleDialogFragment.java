// Stand-in for the J2W framework (not served by any registry): title / message / up to three buttons dialog. createBuilder() ...
// showAllowingStateLoss() shows it on the current activity from any thread; a button goes to the click
// listener when set, else to the target fragment, else to the host activity (ISimpleDialogListener), with
// the request code, and closes the dialog.
package j2w.team.modules.dialog.provided;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import j2w.team.R;
import j2w.team.modules.dialog.J2WDialogFragment;
import j2w.team.mvp.presenter.J2WHelper;

public class SimpleDialogFragment extends J2WDialogFragment {

    private static final String TITLE = "j2w_title";
    private static final String MESSAGE = "j2w_message";
    private static final String POSITIVE = "j2w_positive";
    private static final String NEGATIVE = "j2w_negative";
    private static final String NEUTRAL = "j2w_neutral";
    private static final String REQUEST_CODE = "j2w_request_code";

    public interface SimpleDialogClickListener {
        void onPositiveButtonClick(int requestCode);

        void onNegativeButtonClick(int requestCode);

        void onNeutralButtonClick(int requestCode);
    }

    private SimpleDialogClickListener listener;
    private Fragment target;

    public static SimpleDialogBuilder createBuilder() {
        return new SimpleDialogBuilder();
    }

    @Override
    protected J2WDialogFragment.Builder build(J2WDialogFragment.Builder builder) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        View view = builder.getLayoutInflater().inflate(R.layout.j2w_dialog_simple, null);
        text(view, R.id.j2w_dialog_title, args.getString(TITLE));
        text(view, R.id.j2w_dialog_message, args.getString(MESSAGE));
        button(view, R.id.j2w_dialog_positive, args.getString(POSITIVE), 0);
        button(view, R.id.j2w_dialog_negative, args.getString(NEGATIVE), 1);
        button(view, R.id.j2w_dialog_neutral, args.getString(NEUTRAL), 2);
        return builder.setView(view);
    }

    private static void text(View root, int id, String text) {
        TextView view = (TextView) root.findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void button(View root, int id, String text, final int which) {
        text(root, id, text);
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                clicked(which);
            }
        });
    }

    private void clicked(int which) {
        int requestCode = getArguments() != null ? getArguments().getInt(REQUEST_CODE) : 0;
        if (listener != null) {
            if (which == 0) listener.onPositiveButtonClick(requestCode);
            else if (which == 1) listener.onNegativeButtonClick(requestCode);
            else listener.onNeutralButtonClick(requestCode);
            return;
        }
        Object to = target instanceof ISimpleDialogListener ? target : getActivity();
        if (to instanceof ISimpleDialogListener) {
            ISimpleDialogListener l = (ISimpleDialogListener) to;
            if (which == 0) l.onPositiveButtonClicked(requestCode);
            else if (which == 1) l.onNegativeButtonClicked(requestCode);
            else l.onNeutralButtonClicked(requestCode);
        }
    }

    public static class SimpleDialogBuilder {

        private final Bundle args = new Bundle();
        private boolean cancelable = true;
        private SimpleDialogClickListener listener;
        private Fragment target;

        private static String string(int resId) {
            return J2WHelper.getInstance().getString(resId);
        }

        public SimpleDialogBuilder setTitle(int resId) {
            return setTitle(string(resId));
        }

        public SimpleDialogBuilder setTitle(String title) {
            args.putString(TITLE, title);
            return this;
        }

        public SimpleDialogBuilder setMessage(int resId) {
            return setMessage(string(resId));
        }

        public SimpleDialogBuilder setMessage(String message) {
            args.putString(MESSAGE, message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int resId) {
            return setPositiveButtonText(string(resId));
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            args.putString(POSITIVE, text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int resId) {
            return setNegativeButtonText(string(resId));
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            args.putString(NEGATIVE, text);
            return this;
        }

        public SimpleDialogBuilder setNeutralButtonText(int resId) {
            return setNeutralButtonText(string(resId));
        }

        public SimpleDialogBuilder setNeutralButtonText(String text) {
            args.putString(NEUTRAL, text);
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt(REQUEST_CODE, requestCode);
            return this;
        }

        /** Buttons go to this fragment (when no listener is set) with this request code. */
        public SimpleDialogBuilder setTargetFragment(Fragment fragment, int requestCode) {
            target = fragment;
            return setRequestCode(requestCode);
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SimpleDialogBuilder setOnDialogClickListener(SimpleDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the dialog on the current activity (from any thread). */
        public void showAllowingStateLoss() {
            J2WHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = J2WHelper.getScreenHelper().currentActivity();
                    if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setArguments(args);
                    dialog.setCancelable(cancelable);
                    dialog.listener = listener;
                    dialog.target = target;
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                            .add(dialog, SimpleDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
            });
        }
    }
}
