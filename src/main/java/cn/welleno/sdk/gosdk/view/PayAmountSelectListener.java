/*
 * Single-choice handler for PayCardView's amount buttons: it finds the clicked button by view id,
 * stores the matching amount in cardAmount and leaves only that button selected.
 */
package cn.welleno.sdk.gosdk.view;

import android.view.View;

final class PayAmountSelectListener implements
		View.OnClickListener {
	final PayCardView payCardView;

	PayAmountSelectListener(PayCardView payCardView) {
		this.payCardView = payCardView;
	}

	@Override
	public final void onClick(View v) {
		// cardAmountBun and cardAmouts must stay index-aligned; the others are all deselected.
		int e = 0;

		// If no id matches, every button is deselected and cardAmount keeps its previous value.
		while (e < this.payCardView.cardAmountBun.length) {
			if (v.getId() == this.payCardView.cardAmountBun[e].getId()) {
				this.payCardView.cardAmount = this.payCardView.cardAmouts[e];
				this.payCardView.cardAmountBun[e].setSelected(true);
			} else {
				this.payCardView.cardAmountBun[e].setSelected(false);
			}
			++e;
		}
	}
}
