package cn.welleno.sdk.gosdk.view;

import android.view.View;

/**
 * Single-choice selection across carrier buttons; the code at the same array index becomes
 * cardType.
 */
final class PayCardSelectListener implements View.OnClickListener {
	final PayCardView payCardView;

	PayCardSelectListener(PayCardView payCardView) {
		this.payCardView = payCardView;
	}

	@Override
	public final void onClick(View v) {
		// cardBun and cardTypes must be index-aligned and the same length, or a
		// mismatch fails here.
		int e = 0;

		while (e < this.payCardView.cardBun.length) {
			if (v.getId() == this.payCardView.cardBun[e].getId()) {
				this.payCardView.cardType = this.payCardView.cardTypes[e];
				this.payCardView.cardBun[e].setSelected(true);
			} else {
				this.payCardView.cardBun[e].setSelected(false);
			}
			++e;
		}
	}
}
