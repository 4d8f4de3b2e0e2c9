package com.quavivo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void opensVelocidade() {
		AppRunner r = new AppRunner();
		velocidade v = (velocidade) r.launch(velocidade.class);
		r.follow(java.time.Duration.ofSeconds(1));
		assertEquals("MOSTRAR ENQUADRAMENTO", velocidade.mostCurrent._btnenquadramento.getText());
	}
}
