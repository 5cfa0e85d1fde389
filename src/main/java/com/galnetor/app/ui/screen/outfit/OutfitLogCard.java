package com.galnetor.app.ui.screen.outfit;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import com.galnetor.app.data.local.entity.OutfitLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One card holding a log's note. It spans the width minus 16dp on each side and has 12dp rounded
 * corners.
 */
final class OutfitLogCard implements Function3 {
	private final OutfitLog log;

	OutfitLogCard(OutfitLog log) {
		this.log = log;
	}

	@Override
	public Object invoke(Object scope, Object composer, Object changed) {
		invoke((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(LazyItemScope scope, Composer composer, int changed) {
		if ((changed & 0x11) == 16 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1538660836, changed, -1,
						"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:121)");
			}
			// Card body: the log's note
			Function3<ColumnScope, Composer, Integer, Unit> content = (cardScope, cardComposer, cardChanged) -> {
				// The body lambda has its own changed flags and skip check, separate from the
				// enclosing list item.
				if ((cardChanged & 0x11) == 16 && cardComposer.getSkipping()) {
					cardComposer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-92263722, cardChanged, -1,
								"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:130)");
					}
					String note = log.getNote();
					TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(cardComposer, MaterialTheme.$stable)
							.getBodyMedium();
					// Uniform 16dp padding inside the card, added to the card's own horizontal
					// margin.
					TextKt.Text__4IGK_g(note,
							PaddingKt.padding_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(16)), 0L,
							0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, cardComposer,
							48, 0, 65532);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return Unit.INSTANCE;
			};
			// The background is surfaceVariant with alpha set to 0.5. rememberComposableLambda
			// keeps one stable body instance across recompositions, so a fresh lambda alone does
			// not force the card to recompose.
			CardKt.Card(
					PaddingKt.padding_VpY3zN4$default(
							SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null),
							Dp.constructor_impl(16), 0.0F, 2, null),
					(Shape) RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12)),
					CardDefaults.INSTANCE.cardColors_ro_MJ88(
							Color.copy_wmQWz5c$default(MaterialTheme.INSTANCE.getColorScheme(composer,
									MaterialTheme.$stable).getSurfaceVariant_0d7_KjU(), 0.5F, 0.0F, 0.0F, 0.0F, 14,
									null),
							0L, 0L, 0L, composer, CardDefaults.$stable << 12, 14),
					null, null,
					(Function3) ComposableLambdaKt.rememberComposableLambda(-92263722, true, content, composer, 54),
					composer, 196614, 24);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}
}
