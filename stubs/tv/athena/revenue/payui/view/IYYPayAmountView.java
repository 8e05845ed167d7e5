/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue.payui.view;

public interface IYYPayAmountView {
    class ViewParams {
        public String payAmountDialogTitle;
        public int targetAmount;
        public AbsViewEventHandler viewEventListener;
    }
}
