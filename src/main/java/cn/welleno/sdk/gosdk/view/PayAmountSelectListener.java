package cn.welleno.sdk.gosdk.view;

import android.view.View;

/**
 * Single-choice amount selection that records the value at the clicked button's index.
 */
final class PayAmountSelectListener implements
		View.OnClickListener {
	final PayCardView payCardView;

	PayAmountSelectListener(PayCardView payCardView2) {
		this.payCardView = payCardView2;
	}

	@Override
	public final void onClick(View v) {
		// amountButtons and amountValues must stay index-aligned; the others are all deselected.
		int e = 0;

		while (e < this.payCardView.amountButtons.length) {
			if (v.getId() == this.payCardView.amountButtons[e].getId()) {
				this.payCardView.cardAmount = this.payCardView.amountValues[e];
				this.payCardView.amountButtons[e].setSelected(true);
			} else {
				this.payCardView.amountButtons[e].setSelected(false);
			}
			++e;
		}
	}
}
