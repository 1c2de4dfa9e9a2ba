package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 (GL10), so that the renderer's callbacks can run where
 * there is no GPU: in the tests and in the start command. glGenTextures hands out distinct texture
 * names; every other call does nothing and returns 0, false or null.
 */
public final class GLStandIn implements InvocationHandler {
	private int nextName = 1;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { GL10.class },
				new GLStandIn());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			int n = (Integer) args[0];
			for (int i = 0; i < n; i++) {
				if (args[1] instanceof IntBuffer)
					((IntBuffer) args[1]).put(nextName++);
				else
					((int[]) args[1])[(Integer) args[2] + i] = nextName++;
			}
			return null;
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		case "toString":
			return "GLStandIn";
		default:
			Class<?> type = method.getReturnType();
			if (type == int.class)
				return 0;
			if (type == boolean.class)
				return false;
			return null;
		}
	}
}
