package reporting

import androidx.activity.compose.LocalFullyDrawnReporterOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect

/**
 * Add [FullyDrawnPreview] on destination to mark fullyDrawn immediately.
 */
@Composable
fun FullyDrawnPreview() {
    // AlwaysTrue is one shared object, so the effect key stays equal between recompositions.
    FullyDrawnIf(AlwaysTrue)
}

/**
 * Add [FullyDrawnIf] on destination to mark fullyDrawn once [condition] is satisfied.
 */
@Composable
fun FullyDrawnIf(
    condition: () -> Boolean,
) {
    // Without an owner nothing is reported and nothing is held.
    val fullyDrawnReporter = LocalFullyDrawnReporterOwner.current?.fullyDrawnReporter ?: return
    // A new condition instance restarts the effect, so pass a stable lambda.
    DisposableEffect(fullyDrawnReporter, condition) {
        if (fullyDrawnReporter.isFullyDrawnReported) {
            // Already reported, no need to wait for more signals.
            onDispose {}
        } else {
            val composition = ReportDrawnComposition(fullyDrawnReporter, condition)
            onDispose {
                // Removal on dispose keeps a departed destination from holding the report.
                composition.removeReporter()
            }
        }
    }
}

/**
 * Add [FullyDrawnContent] on destination to hold the fully drawn report until [coroutineBlock] finishes.
 */
@Composable
fun FullyDrawnContent(coroutineBlock: suspend () -> Unit) {
    LocalFullyDrawnReporterOwner.current?.fullyDrawnReporter?.let { fullyDrawnReporter ->
        LaunchedEffect(coroutineBlock, fullyDrawnReporter) {
            fullyDrawnReporter.addReporter()
            if (fullyDrawnReporter.isFullyDrawnReported) {
                // Already reported, no need to launch the block.
                return@LaunchedEffect
            }
            try {
                coroutineBlock()
            } finally {
                fullyDrawnReporter.removeReporter()
            }
        }
    }
}
