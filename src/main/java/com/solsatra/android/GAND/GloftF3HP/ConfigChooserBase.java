/*
 * Base for EGL config choosers. It fixes an attribute list at construction, and chooseConfig runs
 * a two-call eglChooseConfig query against that list before a subclass picks one candidate. Every
 * failure along the way, including a subclass returning null, throws IllegalArgumentException
 * rather than returning null.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

 abstract class ConfigChooserBase implements EGLConfigChooser {

	 final GLSurfaceView view;
     protected int[] configSpec;

	/**
	 * configSpec must end with EGL_NONE, because the version 2 branch copies all but its last
	 * element and then writes a new terminator.
	 */
	public ConfigChooserBase(GLSurfaceView view, int[] configSpec) {
		this.view = view;
		
		if (view.eglContextClientVersion == 2) {

            // Insert EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT before the EGL_NONE terminator.
            int[] before = configSpec;

            configSpec = new int[before.length + 2];

            // Example: a 13-entry spec becomes 15 entries. The first 12 are copied, and positions
            // 12, 13 and 14 receive the new attribute pair and EGL_NONE.
            System.arraycopy(before, 0, configSpec, 0, before.length - 1);

            configSpec[configSpec.length - 3] = EGL10.EGL_RENDERABLE_TYPE;
            configSpec[configSpec.length - 2] = EGL14.EGL_OPENGL_ES2_BIT;
            configSpec[configSpec.length - 1] = EGL10.EGL_NONE;
		}

		this.configSpec = configSpec;
		
	}

    private int[] withRenderableType(int[] old) {

        if (view.eglContextClientVersion == 2) {

            int[] before = old;

            old = new int[before.length + 2];

            System.arraycopy(before, 0, old, 0, before.length - 1);

            old[old.length - 3] = EGL10.EGL_RENDERABLE_TYPE;
            old[old.length - 2] = EGL14.EGL_OPENGL_ES2_BIT;
            old[old.length - 1] = EGL10.EGL_NONE;
        }

        return old;
    }
	
	 @Override
	 public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

        int[] num_config = new int[1];

        // The first call passes a null array only to learn how many configs match; the second
        // fills an array of exactly that size.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config)) {

            throw new IllegalArgumentException("eglChooseConfig failed");
        }

        int numConfigs = num_config[0];

        if (numConfigs <= 0) {

            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];

        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config)) {

            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }

        EGLConfig config = chooseMatchingConfig(egl, display, configs);

        if (config == null) {

            throw new IllegalArgumentException("No config chosen");
        }

        return config;
		
	}
	
	 abstract EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display,
             EGLConfig[] configs);
}
