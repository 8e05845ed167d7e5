/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue.payui.view.dialog;

public enum PayDialogType {
    PAY_NONE_DIALOG, PAY_AMOUNT_DIALOG
}
