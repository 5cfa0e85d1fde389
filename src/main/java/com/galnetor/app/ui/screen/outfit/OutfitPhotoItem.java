package com.galnetor.app.ui.screen.outfit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;

import coil.compose.SingletonAsyncImageKt;

import com.galnetor.app.data.local.entity.OutfitLog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

/**
 * Shows only the log's first image. first() throws NoSuchElementException on an empty list, so
 * emit this item only for a log with at least one image URL. FillWidth scales the image to the
 * padded width and lets its height follow the aspect ratio.
 */
final class OutfitPhotoItem implements Function3 {
	private final OutfitLog log;

	OutfitPhotoItem(OutfitLog log) {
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
				ComposerKt.traceEventStart(1652258230, changed, -1,
						"com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OutfitLogDetailScreen.kt:151)");
			}
			// First photo of the log, full width with rounded corners
			SingletonAsyncImageKt.AsyncImage_gl8XCv8(CollectionsKt.first(log.getImageUrls()),
					"穿搭照片",
					ClipKt.clip(PaddingKt.padding_VpY3zN4$default(
							SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null),
							Dp.constructor_impl(16), 0.0F, 2, null),
							(Shape) RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12))),
					null, null, null,
					ContentScale.Companion_2.getFillWidth(), 0.0F, null, 0, false, null, composer, 1572912, 0, 4024);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}
}
