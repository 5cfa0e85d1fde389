package com.galnetor.app.ui.screen.outfit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

final class EditIconContent implements Function3 {
	private final Function1<? super Long, Unit> onNavigateToEdit;
	private final long logId;

	EditIconContent(Function1<? super Long, Unit> onNavigateToEdit, long logId) {
		this.onNavigateToEdit = onNavigateToEdit;
		this.logId = logId;
	}

	@Override
	public Object invoke(Object scope, Object composer, Object changed) {
		invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(RowScope scope, Composer composer, int changed) {
		// Skips only when the masked flags equal 16 and the composer allows skipping. Any other
		// flag pattern recomposes.
		if ((changed & 0x11) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-302370308, changed, -1,
						"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:80)");
			}
			// Click handler is remembered and rebuilt only when the callback or the id changes
			composer.startReplaceGroup(-1221056491);
			// Non-short-circuit | runs both changed() calls every time, so each keeps recording
			// its value. With ||, the id check would be skipped whenever the callback changed.
			boolean invalid = composer.changed(onNavigateToEdit) | composer.changed(logId);
			Object remembered = composer.rememberedValue();
			// The Empty sentinel marks the first composition, so the lambda is built then too.
			if (invalid || remembered == Composer.Companion_2.getEmpty()) {
				remembered = (Function0<Unit>) () -> {
					onNavigateToEdit.invoke(logId);
					return Unit.INSTANCE;
				};
				composer.updateRememberedValue(remembered);
			}
			Function0 onClick = (Function0) remembered;
			// Must pair with the startReplaceGroup above, before IconButton emits anything.
			composer.endReplaceGroup();
			IconButtonKt.IconButton(onClick, null, false, null, null,
					ComposableSingletons$OutfitLogDetailScreenKt.INSTANCE.getLambda_6$app_release(), composer, 196608,
					30);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}
}
