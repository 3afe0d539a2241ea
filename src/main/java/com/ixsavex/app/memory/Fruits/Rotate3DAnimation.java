/*
 * Animation that rebuilds the transformation matrix on every frame from a Camera, with the Y
 * rotation interpolated between the two angles.
 */
package com.ixsavex.app.memory.Fruits;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its Y axis through the centre point, pushed back by depthZ.
 */
final class Rotate3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private Camera camera;

	Rotate3DAnimation(float from, float to, float x, float y, float z) {
		fromDegrees = from;
		toDegrees = to;
		centerX = x;
		centerY = y;
		depthZ = z;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is created here, so applyTransformation depends on initialize, which the
		// framework calls before the first frame.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0.0f, 0.0f, depthZ);
		// At interpolatedTime 0.5, a turn from 0 to 90 degrees is at 45 degrees.
		camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the centre to the origin before the rotation and back after it makes the view
		// turn about centerX, centerY instead of its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
