// Stand-in for the J2W framework (not served by any registry): where SimpleDialogFragment buttons go when no click listener is set
// (the target fragment, else the host activity); J2W activities and fragments implement it.
package j2w.team.modules.dialog.provided;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
