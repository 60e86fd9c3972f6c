/*
 * Checks that the hit point gauge, starting at 3, never drops below zero, whether from critical
 * hits or from plain hits past empty.
 */
package basepackage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class HitPointGaugeTest {

	@Test
	void hitsNeverTakeTheGaugeBelowZero() {
		Tir_HitPointGauge gauge = new Tir_HitPointGauge(new JPanel(), "material/img/on.png", "material/img/off.png", 3);

		// A critical hit takes two points, so 3 becomes 1, and the second one stops at 0.
		gauge.CreticalHit();
		assertEquals(1, gauge.GetNowHitPoint());
		gauge.CreticalHit();
		assertEquals(0, gauge.GetNowHitPoint());

		gauge.Initialize();
		for (int i = 0; i < 4; i++) {
			gauge.Hit();
		}
		assertEquals(0, gauge.GetNowHitPoint());
	}
}
