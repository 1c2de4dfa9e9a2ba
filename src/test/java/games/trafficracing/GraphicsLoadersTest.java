/*
 * Draws loader-built objects through a recording GL10 proxy and checks what reached GL. The proxy
 * appends vertex-buffer sizes, index counts and texture binds to one list in call order, keeps the
 * latest texture-coordinate buffer, then passes every call on to a GLStandIn instance, so texture
 * names are still generated. JUnit builds a new instance for each test, so the list and buffer
 * start empty every time.
 */
package games.trafficracing;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shooter.predator.action.sniper.tablets.graphic.BH3DObject;
import shooter.predator.action.sniper.tablets.graphic.BHRuutDynamic;
import shooter.predator.action.sniper.tablets.graphic.TSAknad;
import stubs.GLStandIn;

/** The model loaders on the placeholder files, and the texture slots of SFTextures. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsLoadersTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final GL10 standIn = GLStandIn.create();
	/**
	 * Read by position, so each draw in a test is expected to add exactly three entries: the
	 * vertex size at offset 1 and the index count at offset 2.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * Overwritten on every glTexCoordPointer call, so after a draw it holds the buffer from that
	 * draw.
	 */
	private FloatBuffer uv;
	/** Records what the loaders hand to GL, and otherwise behaves as the stand-in. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, m, args) -> {
				// The fourth argument of glVertexPointer is the data buffer, and its capacity is
				// its float count.
				if (m.getName().equals("glVertexPointer"))
					calls.add("vertices " + ((Buffer) args[3]).capacity());
				// The second argument of glDrawElements is the number of indices drawn.
				if (m.getName().equals("glDrawElements"))
					calls.add("indices " + args[1]);
				if (m.getName().equals("glTexCoordPointer"))
					uv = (FloatBuffer) args[3];
				if (m.getName().equals("glBindTexture"))
					calls.add("bind " + args[1]);
				// Forwarding after recording keeps GLStandIn's behaviour, including distinct names
				// from glGenTextures.
				return m.invoke(standIn, args);
			});

	@Test
	public void objModelIsFlattenedIntoTriangles() {
		// Three loaders read the same file and add three entries each, so for i = 2 the loop reads
		// entries 7 and 8.
		new BH3DObject(context, R.raw.model_quad).draw(gl);
		new TSAknad(context, R.raw.model_quad).draw(gl);
		new BHRuutDynamic(context, R.raw.model_quad).draw(gl);
		// two triangles, three corners each, three floats a corner
		for (int i = 0; i < 3; i++) {
			assertEquals("vertices 18", calls.get(3 * i + 1));
			assertEquals("indices 6", calls.get(3 * i + 2));
		}
	}

	@Test
	public void packedCarHalfKeepsSharedCorners() {
		new BH3DObject(context, "foc.", R.raw.model_car_half).draw(gl);
		// Twelve floats are four corners of three floats, and six indices are two triangles, so
		// two corners are shared.
		assertEquals("vertices 12", calls.get(1));
		assertEquals("indices 6", calls.get(2));
	}

	@Test
	public void gridSetterChangesTheDrawnCell() {
		BHRuut4x4 quad = new BHRuut4x4();
		quad.setTexture2x2();
		quad.draw(gl);
		// top-right corner of the cell
		assertEquals(0.5f, uv.get(4), 0f);
		assertEquals(0.5f, uv.get(5), 0f);
	}

	@Test
	public void slotNGoesToNameNMinusOne() {
		SFTextures textures = new SFTextures(gl, 17);
		// The slot passed is one past the enum value, so the first bind must use names[value]; 18
		// names come back although 17 was given.
		int[] names = textures.loadTexture(gl, R.raw.tex_hands, context, tekstuurid.kasip2.getValue() + 1);
		assertEquals(18, names.length);
		assertEquals("bind " + names[tekstuurid.kasip2.getValue()], calls.get(0));
		// Slot 1 is the lowest and binds names[0].
		textures.loadTexture(gl, R.raw.tex_hands, context, 1);
		assertEquals("bind " + names[0], calls.get(1));
	}
}
