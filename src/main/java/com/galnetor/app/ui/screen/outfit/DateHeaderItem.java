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

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Date heading for one log entry. The caller supplies the SimpleDateFormat, so the pattern and
 * locale are set there.
 */
final class DateHeaderItem implements Function3 {
	private final SimpleDateFormat dateFormat;
	private final OutfitLog log;

	DateHeaderItem(SimpleDateFormat dateFormat, OutfitLog log) {
		this.dateFormat = dateFormat;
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
				ComposerKt.traceEventStart(916847305, changed, -1,
						"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:109)");
			}
			// getDate() is read as epoch milliseconds. For example, 0 is midnight 1 January 1970
			// UTC, shown in the formatter's time zone.
			String text = dateFormat.format(new Date(log.getDate()));
			TextStyle titleMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable)
					.getTitleMedium();
			FontWeight bold = FontWeight.Companion.getBold();
			long primary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
					.getPrimary_0d7_KjU();
			// Horizontal 16dp padding only, the same inset the note card and photo use, so the
			// column edges line up. Colour is primary, weight bold.
			TextKt.Text__4IGK_g(text,
					PaddingKt.padding_VpY3zN4$default((Modifier) Modifier.Companion_2, Dp.constructor_impl(16), 0.0F, 2,
							null),
					primary, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium,
					composer, 196656, 0, 65496);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}
}
