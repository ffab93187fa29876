// Stand-in for the J2W framework (not served by any registry): dialog fragment base: the dialog uses the theme getJ2WStyle(); the
// view that build(Builder) puts in the builder is the fragment's view, which DialogFragment shows in the dialog.
package j2w.team.modules.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import j2w.team.R;

public abstract class J2WDialogFragment extends DialogFragment {

    private View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getJ2WStyle());
        Builder builder = build(new Builder(getActivity(), getActivity().getLayoutInflater()));
        view = builder != null ? builder.view : null;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    /** Puts the dialog's view in the builder. */
    protected abstract Builder build(Builder builder);

    public int getJ2WStyle() {
        return R.style.J2W_Dialog;
    }

    public static class Builder {

        private final Context context;
        private final LayoutInflater inflater;
        View view;

        public Builder(Context context, LayoutInflater inflater) {
            this.context = context;
            this.inflater = inflater;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public LayoutInflater getLayoutInflater() {
            return inflater;
        }

        public Context getContext() {
            return context;
        }
    }
}
