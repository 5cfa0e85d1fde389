package com.galnetor.app.ui.screen.outfit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.galnetor.app.data.local.entity.OutfitLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Heading above the photo that shows how many image URLs the log holds.
 */
final class PhotoCountHeader implements Function3 {
	private final OutfitLog log;

	PhotoCountHeader(OutfitLog log) {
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
				ComposerKt.traceEventStart(1339041563, changed, -1,
						"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:142)");
			}
			// The count is the list size. Three URLs give "照片 (3)", and an empty list gives "照片
			// (0)" with no special case.
			String text = "照片 (" + log.getImageUrls().size() + ")";
			TextStyle titleSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleSmall();
			FontWeight bold = FontWeight.Companion.getBold();
			// Default text colour, unlike the date heading, which uses primary. Bold weight,
			// titleSmall style.
			TextKt.Text__4IGK_g(text,
					PaddingKt.padding_VpY3zN4$default((Modifier) Modifier.Companion_2, Dp.constructor_impl(16), 0.0F, 2,
							null),
					0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall, composer,
					196656, 0, 65500);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}
}
