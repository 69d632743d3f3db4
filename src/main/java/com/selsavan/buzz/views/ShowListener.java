/*
 * Forwards a dialog's show event to a static handler chosen by kind: 0 calls
 * BottomSheet.onDialogShow, and any other value calls TiledBottomSheet.onDialogShow. The stored
 * fragment is cast to match, and both it and the shown DialogInterface are passed on.
 */
package com.selsavan.buzz.views;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ShowListener implements DialogInterface.OnShowListener {
	public final int kind;
	public final BottomSheetDialogFragment dialog;

	public ShowListener(BottomSheetDialogFragment dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		switch(kind) {
			case 0: {
				BottomSheet.onDialogShow(
						(BottomSheet) this.dialog, dialog
				);
				break;
			}
			default: TiledBottomSheet.onDialogShow(
					(TiledBottomSheet) this.dialog, dialog
			);
		}
	}
}
