package com.galnetor.app.ui.screen.outfit;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Top-bar back icon. onBack is passed straight to IconButton, so the caller's callback is what
 * gets remembered and compared.
 */
final class BackIconContent implements Function2 {
	private final Function0<Unit> onBack;

	BackIconContent(Function0<Unit> onBack) {
		this.onBack = onBack;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		invoke((Composer) composer, ((Number) changed).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(Composer composer, int changed) {
		// Nothing to recompose when the inputs are unchanged
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// traceEventStart and traceEventEnd use the same guard, so every trace section that
			// opens also closes.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-449684461, changed, -1,
						"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:75)");
			}
			IconButtonKt.IconButton(onBack, null, false, null, null,
					ComposableSingletons$OutfitLogDetailScreenKt.INSTANCE.getLambda_5$app_release(), composer, 196608,
					30);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}
}
