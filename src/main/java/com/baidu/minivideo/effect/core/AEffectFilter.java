/*
 * Compiles a GLSL program, draws a four-vertex textured triangle strip with it, and animates its
 * uniforms from a playback position. Setters called with filter true, and setFloatValueByKey,
 * queue work in runOnDraw. onDraw drains that queue after glUseProgram, so each queued uniform
 * write lands on this program. The intended order is setEffectParams and setTransitionParams, then
 * setCurrentPlayTime, then setFloatValueByKey, then onDraw. The queued task reads the effect
 * lists, the transition list, the location maps and mCurrentPos, builds a model matrix and an
 * alpha, and uploads them. The effect and transition lists are then cleared, while the location
 * maps persist.
 */
package com.baidu.minivideo.effect.core;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.minivideo.effect.core.vlogedit.MediaOneAEffect;
import com.baidu.minivideo.effect.core.vlogedit.ShaderParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

/**
 * Base class for a graphic effect filter
 */
public class AEffectFilter {

  /**
   * Passes position through unchanged, with no matrix, so the matrices built here only take effect
   * with a vertex shader that reads the location returned by getMVPMatrixLocation.
   */
  public static final String NO_FILTER_VERTEX_SHADER = "" +
      "attribute vec4 position;\n" +
      "attribute vec4 inputTextureCoordinate;\n" +
      " \n" +
      "varying vec2 textureCoordinate;\n" +
      " \n" +
      "void main()\n" +
      "{\n" +
      "    gl_Position = position;\n" +
      "    textureCoordinate = inputTextureCoordinate.xy;\n" +
      "}";

  /**
   * GLSL initialises uniforms to 0 at link time, so output alpha stays 0 until alpha is written by
   * setAlpha or by the task queued in setFloatValueByKey.
   */
  public static final String NO_FILTER_FRAGMENT_SHADER = "" +
      "precision highp float;\n" +
      " \n" +
      "varying highp vec2 textureCoordinate;\n" +
      " \n" +
      "uniform sampler2D inputImageTexture;\n" +
      "uniform float alpha;\n" +
      " \n" +
      "void main()\n" +
      "{\n" +
      "     vec4 inputColor = texture2D(inputImageTexture, textureCoordinate);\n" +
      "     gl_FragColor = vec4(inputColor.rgb, inputColor.a * alpha);\n" +
      "}";

  /**
   * Same as the 2D fragment shader but samples an external OES texture; the constructor detects
   * samplerExternalOES and switches the bind target accordingly.
   */
  public static final String NO_FILTER_OES_FRAGMENT_SHADER = "" +
      "#extension GL_OES_EGL_image_external : require\n" +
      "precision highp float;\n" +
      " \n" +
      "varying highp vec2 textureCoordinate;\n" +
      " \n" +
      "uniform samplerExternalOES inputImageTexture;\n" +
      "uniform float alpha;\n" +
      " \n" +
      "void main()\n" +
      "{\n" +
      "     vec4 inputColor = texture2D(inputImageTexture, textureCoordinate);\n" +
      "     gl_FragColor = vec4(inputColor.rgb, inputColor.a * alpha);\n" +
      "}";

  /**
   * Shader sources are kept so that init can rebuild the program after destroy.
   */
  private final String vertexShader;
  private final String fragmentShader;

  /**
   * Program handle and locations are filled by onInit; GLES returns -1 for a name the linked
   * program lacks, and writing to location -1 is ignored.
   */
  private int glProgId;
  private int glAttribPosition;
  private int glUniformTexture;
  private int glAttribTextureCoordinate;
  private int outputWidth;
  private int outputHeight;
  private boolean isInitialized;
  /**
   * Bind target used in onDraw, chosen once in the constructor from the fragment source.
   */
  private int mTextureTarget = GLES20.GL_TEXTURE_2D;
  /**
   * AEffect透明度
   */
  private int muAlphaLoc;

  protected float[] mvpMatrix;
  protected float[] texMatrix;

  /**
   * FIFO of GL work added from any thread and run on the GL thread inside onDraw; every access
   * locks the list itself.
   */
  private final LinkedList<Runnable> runOnDraw;
  /**
   * Parallel maps keyed by uniform location: the first holds the key string, the second the params
   * uploaded for that location on every queued update.
   */
  private final SparseArray<String> paramsLocationKey;
  private final SparseArray<ShaderParams> shaderParamsLocationValue;
  /**
   * effect
   */
  private String effectType;
  /**
   * Effect window bounds; an effect's own start and end are offsets added to effectStart, except
   * in the "end" mode, where end is measured back from effectEnd.
   */
  private long effectStart;
  private long effectEnd;
  /**
   * Period used by the "repeat" and "reverse" modes; it is a long divisor there, so it must be
   * non-zero in those modes.
   */
  private long effectDuration;
  private String effectRepeatMode;
  private List<MediaOneAEffect> mediaOneAEffects;
  /**
   * shaderParams
   */
  private List<ShaderParams> transitionShaderParams;
  /**
   * Transition window in the same time units as mCurrentPos.
   */
  private long transitionStart;
  private long transitionEnd;
  /**
   * Playback position that every animated value is computed from; it is read when the queued task
   * runs, not when it is queued.
   */
  private long mCurrentPos;

  public AEffectFilter() {
    this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
  }

  /**
   * For example, NO_FILTER_OES_FRAGMENT_SHADER selects GL_TEXTURE_EXTERNAL_OES, while a source
   * that mentions sampler2D anywhere keeps GL_TEXTURE_2D.
   */
  public AEffectFilter(final String vertexShader, final String fragmentShader) {
    this.runOnDraw = new LinkedList<Runnable>();
    this.paramsLocationKey = new SparseArray<>();
    this.shaderParamsLocationValue = new SparseArray<>();
    this.vertexShader = vertexShader;
    this.fragmentShader = fragmentShader;
    // set externalshader mTextureTarget
    if (!TextUtils.isEmpty(fragmentShader) && fragmentShader.contains("samplerExternalOES")
        && !fragmentShader.contains("sampler2D")) {
      mTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }
  }

  /**
   * Idempotent: once onInit sets isInitialized, later calls do nothing until destroy clears the
   * flag.
   */
  public final void init() {
    if (isInitialized) {
      return;
    }
    onInit();
    onInitialized();
  }

  /**
   * A subclass overriding this must call super, because only this method sets isInitialized;
   * without it, init and checkInit would run again on every call.
   */
  public void onInit() {
    glProgId = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
    glAttribPosition = GLES20.glGetAttribLocation(glProgId, "position");
    glUniformTexture = GLES20.glGetUniformLocation(glProgId, "inputImageTexture");
    glAttribTextureCoordinate = GLES20.glGetAttribLocation(glProgId, "inputTextureCoordinate");

    muAlphaLoc = GLES20.glGetUniformLocation(glProgId, "alpha");
    isInitialized = true;
  }

  protected void onInitialized() {

  }

  /**
   * Lets queued tasks build the program lazily on the GL thread.
   */
  protected void checkInit() {
    if (!isInitialized) {
      init();
    }
  }

  /**
   * The flag is cleared first so that a later init or checkInit recompiles the program from the
   * stored sources.
   */
  public final void destroy() {
    isInitialized = false;
    GLES20.glDeleteProgram(glProgId);
    onDestroy();
  }

  protected void onDestroy() {

  }

  public void onOutputSizeChanged(final int width, final int height) {
    outputWidth = width;
    outputHeight = height;
  }

  public void onDrawStart() {

  }

  /**
   * Pending tasks run after glUseProgram, so their glUniform calls target this program; a texture
   * id of -1 skips binding and leaves whatever texture is bound on unit 0.
   */
  public void onDraw(final int textureId, final FloatBuffer cubeBuffer,
      final FloatBuffer textureBuffer) {
    OpenGlUtils.checkGlError("draw start");
    GLES20.glUseProgram(glProgId);
    OpenGlUtils.checkGlError("glUseProgram");
    runPendingOnDrawTasks();
    // Checked after the tasks because a queued task may have just run checkInit.
    if (!isInitialized) {
      return;
    }
    if (textureId != -1) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(mTextureTarget, textureId);
      GLES20.glUniform1i(glUniformTexture, 0);
    }
    // Each buffer is rewound because the GL pointer reads from its current position; two floats
    // per vertex and four vertices means each buffer needs at least eight floats.
    cubeBuffer.position(0);
    GLES20.glEnableVertexAttribArray(glAttribPosition);
    OpenGlUtils.checkGlError("glEnableVertexAttribPositionArray");
    GLES20.glVertexAttribPointer(glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
    OpenGlUtils.checkGlError("glVertexAttribPositionPointer");
    textureBuffer.position(0);
    GLES20.glEnableVertexAttribArray(glAttribTextureCoordinate);
    OpenGlUtils.checkGlError("glEnableVertexAttribTextureArray");
    GLES20.glVertexAttribPointer(glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0,
        textureBuffer);
    OpenGlUtils.checkGlError("glVertexAttribTexturePointer");
    /**
     * set vertex matrix
     */
    onDrawArraysPre();
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(glAttribPosition);
    GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate);
    // Hook that runs after the draw but before the texture and program are unbound.
    onDrawArraysFor();
    GLES20.glBindTexture(mTextureTarget, 0);
    GLES20.glUseProgram(0);
  }

  protected void onDrawArraysPre() {
  }

  protected void onDrawArraysFor() {
  }

  /**
   * Tasks run while holding the lock; Java locks are reentrant, so a task that queues another task
   * on this thread has it run in the same loop.
   */
  protected void runPendingOnDrawTasks() {
    synchronized (runOnDraw) {
      while (!runOnDraw.isEmpty()) {
        runOnDraw.removeFirst().run();
      }
    }
  }

  public boolean isInitialized() {
    return isInitialized;
  }

  public int getOutputWidth() {
    return outputWidth;
  }

  public int getOutputHeight() {
    return outputHeight;
  }

  public int getProgram() {
    return glProgId;
  }

  /**
   * positon:gl_location,value:vertex param
   */
  public void addParamsLocationKeyAndValue(int location, String key, ShaderParams shaderParams) {
    if (shaderParams == null) {
      return;
    }
    paramsLocationKey.put(location, key);
    shaderParamsLocationValue.put(location, shaderParams);
  }

  /**
   * effect param
   */
  public void setEffectParams(String effectType, long effectStart, long effectEnd, long duration,
      String effectRepeatMode, List<MediaOneAEffect> alist) {
    this.effectType = effectType;
    this.effectStart = effectStart;
    this.effectEnd = effectEnd;
    this.effectDuration = duration;
    this.effectRepeatMode = effectRepeatMode;
    this.mediaOneAEffects = alist;
  }

  /**
   * setTransitionParams
   */
  public void setTransitionParams(long transitionStart, long transitionEnd,
      List<ShaderParams> shaderParamsList) {
    this.transitionStart = transitionStart;
    this.transitionEnd = transitionEnd;
    this.transitionShaderParams = shaderParamsList;
  }

  /**
   * alpha
   */
  public void setAlpha(float a) {
    // Queued, so it applies at the next draw; a setFloatValueByKey task queued after it resets
    // alpha to 1 and may overwrite this value.
    setFloat(muAlphaLoc, a, true);
  }

  /**
   * update attr value transition alpha
   */
  public void setFloatValueByKey() {
    // The queued task applies the effect and transition params set so far, then clears both lists,
    // so a later update applies them only if setEffectParams or setTransitionParams runs again.
    runOnDraw(new Runnable() {
      // Effect matrices and alpha are written first, then transition ones, then the per-location
      // params; both passes upload to the same matrix location, so a running transition replaces
      // the effect's matrix.
      public void run() {
        checkInit();
        /**
         * set default alpha
         */
        GLES20.glUniform1f(muAlphaLoc, 1f);
        /**
         * set effect
         */
        processMediaAEffect();
        /**
         * set transition
         */
        processMediaTransition();
        /**
         * set alpha,rotateAngle....
         */
        processMediaShaderConfigParams();
        // Clearing here is what limits the effect and transition passes to one application per
        // parameter set.
        mediaOneAEffects = null;
        transitionShaderParams = null;
      }
    });
  }

  /**
   * setCurrentPlayPostion
   */
  public void setCurrentPlayTime(long currentTime) {
    mCurrentPos = currentTime;
  }

  /**
   * setMediaShaderConfigParams
   */
  private void processMediaShaderConfigParams() {
    // Each pass advances the pointers of float and step params, so the number of updates, and not
    // only the position, moves them along.
    if (paramsLocationKey.size() == 0) {
      return;
    }
    /**
     * every vertex scene ,small count
     */
    for (int j = 0; j < paramsLocationKey.size(); j++) {
      int locaion = paramsLocationKey.keyAt(j);
      if (shaderParamsLocationValue.size() > 0) {
        ShaderParams shaderParam = shaderParamsLocationValue.get(locaion);
        if (shaderParam == null) {
          continue;
        }
        setUniformParams(locaion, shaderParam);
      }
    }
  }

  /**
   * set uniformParams
   */
  private void setUniformParams(int locaionKey, ShaderParams shaderParam) {
    // Float params cycle through values on a time gate; for example, with values {0.2,0.5,0.8},
    // timeInterval 100, lastTimeInterval 0 and pointer 0, pos 150 moves to 0.5, pos 200 keeps 0.5
    // and pos 260 moves to 0.8. Seeking backwards also advances, and an interval of 0 advances on
    // every call. A "step" param uploads min(values[0]+pointer*values[2], values[1]) and never
    // wraps, so {0,1,0.25} gives 0, 0.25, 0.5, 0.75, 1, 1. imageWidth and imageHeight are matched
    // by name only when the type is none of these.
    if (("float").equals(shaderParam.type)) {
      if (shaderParam.values != null && shaderParam.values.length > 0) {
        if (shaderParam.values.length > 1) {
          long pos = mCurrentPos;
          if (shaderParam.timeInterval == 0 || (pos - shaderParam.lastTimeInterval)
              > shaderParam.timeInterval || pos < shaderParam.lastTimeInterval) {
            shaderParam.valuesPointer++;
            if (shaderParam.valuesPointer >= shaderParam.values.length) {
              shaderParam.valuesPointer = 0;
            }
            shaderParam.lastTimeInterval = pos;
          }
        } else {
          shaderParam.valuesPointer = 0;
        }
      }
      if (shaderParam.values != null && shaderParam.values.length > shaderParam.valuesPointer) {
        GLES20.glUniform1f(locaionKey, shaderParam.values[shaderParam.valuesPointer]);
      }
    } else if (("array").equals(shaderParam.type)) {
      if (shaderParam.values != null && shaderParam.values.length > 0) {
        // With filter false the upload happens immediately on the program bound by onDraw.
        setFloatArrayValue(locaionKey, shaderParam.values, false);
      }
    } else if (("step").equals(shaderParam.type)) {
      if (shaderParam.values != null && shaderParam.values.length >= 3) {
        float step = shaderParam.values[0] + shaderParam.valuesPointer * shaderParam.values[2];
        shaderParam.valuesPointer++;
        GLES20.glUniform1f(locaionKey,
            step > shaderParam.values[1] ? shaderParam.values[1] : step);
      }
    } else if (("imageWidth").equals(shaderParam.name)) {
      GLES20.glUniform1f(locaionKey, outputWidth);
    } else if (("imageHeight").equals(shaderParam.name)) {
      GLES20.glUniform1f(locaionKey, outputHeight);
    }
  }

  /**
   * setMediaAEffect
   */
  private void processMediaAEffect() {
    // Null after each task run, so a pass only happens after setEffectParams supplies a new list.
    if (mediaOneAEffects == null) {
      return;
    }
    long current = mCurrentPos;
    long repeatCount = 0;
    // With effectStart 1000 and duration 500, pos 2300 folds to 1300. In reverse mode, pos 1800
    // gives repeatCount 800/500%2 = 1, so every odd period plays back as |1 - percent|.
    if ("repeat".equals(effectRepeatMode)) {
      current = effectStart + (mCurrentPos - effectStart) % effectDuration;
    } else if ("reverse".equals(effectRepeatMode)) {
      repeatCount = (mCurrentPos - effectStart) / effectDuration % 2;
      current = effectStart + (mCurrentPos - effectStart) % effectDuration;
    }
    // Matrix transforms accumulate across all in-time effects; alpha ends as the result of the
    // last value or animator entry processed, which is 1 unless that entry is an animator named
    // "alpha".
    float alpha = 1;
    float[] mvpMatrix = new float[16];
    Matrix.setIdentityM(mvpMatrix, 0);
    for (MediaOneAEffect aEffect : mediaOneAEffects) {
      if (!checkInTime(aEffect, current)) {
        continue;
      }
      if (aEffect.aParams == null) {
        continue;
      }
      float percent = getTimePercentage(current, repeatCount, aEffect);
      if (percent < 0 || percent > 1) {
        continue;
      }
      alpha = setParams(alpha, mvpMatrix, percent, aEffect.aParams);
    }
    // Called even when no effect is active, so the aspect-correct projection is still uploaded.
    setMVPMatrixLocation(mvpMatrix, alpha);
  }

  /**
   * Value and animator entries go through the eased interpolation; every other entry is looked up
   * by uniform name and uploaded through setUniformParams.
   */
  private float setParams(float alpha, float[] mvpMatrix,
      float percent, List<ShaderParams> aParams) {
    /**
     * config alpha,rotate....
     */
    for (int i = 0; i < aParams.size(); i++) {
      ShaderParams ashaderParam = aParams.get(i);
      if (("value").equals(ashaderParam.type) || ("animator").equals(ashaderParam.type)) {
        alpha = setMatrixAndGetAlphaValue(mvpMatrix, percent, ashaderParam);
      } else {
        int locaionKey = GLES20.glGetUniformLocation(getProgram(), ashaderParam.name);
        setUniformParams(locaionKey, ashaderParam);
      }
    }
    return alpha;
  }

  /**
   * A normal effect uses elapsed % duration / duration, with an exact positive multiple mapped to
   * 1 rather than 0. With start 0, end 400 and effectStart 1000, current 1100 gives 0.25 and 1400
   * gives 1. A tail effect, with start 0, end 1000 and effectEnd 5000, counts the time remaining
   * instead: 4000 gives 0, 4250 gives 0.25 and 5000 gives 1. end must exceed start, because
   * duration is a long divisor.
   */
  private float getTimePercentage(long current, long repeatCount, MediaOneAEffect aEffect) {
    long duration = aEffect.end - aEffect.start;
    boolean isTail = TextUtils.equals(effectType, "end");
    if (isTail && effectEnd - aEffect.end > 0) {
      // 尾帧最后一段画面
      long secondHalfTailDuration = effectEnd - current;
      return (float) Math.abs(repeatCount - ((secondHalfTailDuration >= duration)
          && secondHalfTailDuration % duration == 0
          ? 0 : (1 - (secondHalfTailDuration % duration) / (duration * 1f))));
    } else {
      long halfTailDuration = current - (aEffect.start + effectStart);
      return (float) Math.abs(repeatCount - ((halfTailDuration >= duration)
          && (halfTailDuration % duration == 0)
          ? 1 : (halfTailDuration % duration) / (duration * 1f)));
    }
  }

  /**
   * 尾帧页面属性
   */
  private float setMatrixAndGetAlphaValue(float[] mvpMatrix,
      float percent, ShaderParams ashaderParam) {
    //处理缓速函数
    float rate = processPercentage(ashaderParam, percent);
    // Linear from values[0] to values[1] by the eased rate, for example {0,1} at rate 0.25 gives
    // 0.25; a "transition" param also interpolates values[2] to values[3] for y, so it needs four
    // values.
    float value1 = rate * (ashaderParam.values[1] - ashaderParam.values[0])
        + ashaderParam.values[0];
    float xsize = "transition".equals(ashaderParam.name)
        ? rate * (ashaderParam.values[3] - ashaderParam.values[2]) + ashaderParam.values[2] : 0f;
    // A value entry writes its uniform by name right away and does not touch alpha.
    if (("value").equals(ashaderParam.type)) {
      int locaionKey = GLES20.glGetUniformLocation(getProgram(), ashaderParam.name);
      GLES20.glUniform1f(locaionKey, value1);
    } else {
      if ("alpha".equals(ashaderParam.name)) {
        return value1;
      }
      processMediaAEffectParams(ashaderParam, mvpMatrix, value1, xsize);
    }
    return 1;
  }

  /**
   * Base location 0; subclasses override this to point at their own matrix uniform.
   */
  protected int getMVPMatrixLocation() {
    return 0;
  }

  /**
   * For a 1920x1080 output the ratio is about 1.78, the ortho x range becomes ±1.78 and the model
   * is scaled by 1.78 in x. scaleM post-multiplies, so vertices are stretched before the effect
   * transforms, and rotations and scales therefore happen in undistorted space. A square output
   * takes the else branch with ratio 1.
   */
  private void setMVPMatrixLocation(float[] modelMatrix, float alpha) {
    float[] projectMatrix = new float[16];
    if (outputWidth > outputHeight) {
      float ratio = (float) outputWidth / outputHeight;
      Matrix.orthoM(projectMatrix, 0, -ratio, ratio, -1f, 1f, -1, 1);
      Matrix.scaleM(modelMatrix, 0, ratio, 1f, 1f);
    } else {
      float ratio = (float) outputHeight / outputWidth;
      Matrix.orthoM(projectMatrix, 0, -1f, 1f, -ratio, ratio, -1.0f, 1.0f);
      Matrix.scaleM(modelMatrix, 0, 1f, ratio, 1f);
    }
    float[] mvpMatrix = new float[16];
    Matrix.multiplyMM(mvpMatrix, 0, projectMatrix, 0, modelMatrix, 0);
    setUniformMatrix4f(getMVPMatrixLocation(), mvpMatrix, false);
    // Alpha is skipped when it equals 1 because the queued task has already reset it to 1.
    if (alpha != 1) {
      GLES20.glUniform1f(muAlphaLoc, alpha);
    }
  }

  protected int getTexMatrixLocation() {
    return 0;
  }

  /**
   * Tail mode tests only pos >= effectEnd - aEffect.end and ignores start; the other modes use the
   * inclusive window [effectStart+start, effectStart+end].
   */
  private boolean checkInTime(MediaOneAEffect aEffect, long pos) {
    if (TextUtils.equals(effectType, "end")) {
      if (effectEnd - aEffect.end > pos) {
        return false;
      } else {
        return true;
      }
    } else if (aEffect.start + effectStart <= pos && aEffect.end + effectStart >= pos) {
      return true;
    }
    return false;
  }

  private void processMediaTransition() {
    if (transitionShaderParams == null) {
      return;
    }
    long pos = mCurrentPos;
    // At exactly transitionEnd, nothing is uploaded for the transition, and the effect pass's
    // matrix stays in place.
    if (pos == transitionEnd) {
      return;
    }
    long duration = transitionEnd - transitionStart;
    float percent;
    // Same mapping as for effects: with start 2000 and end 2500, pos 2100 gives 0.2 and 2500 would
    // give 1. A position before the start yields a negative remainder, which the range check below
    // rejects.
    if ((pos - transitionStart) >= duration && (pos - transitionStart) % duration == 0) {
      percent = 1;
    } else {
      percent = (pos - transitionStart) % duration / (duration * 1f);
    }
    if (percent < 0 || percent > 1) {
      return;
    }
    float[] mvpMatrix = new float[16];
    Matrix.setIdentityM(mvpMatrix, 0);
    float alpha = setParams(1, mvpMatrix, percent, transitionShaderParams);
    setMVPMatrixLocation(mvpMatrix, alpha);
  }

  /**
   * A null interpolator is replaced by an empty string on the param itself, which falls to the
   * default and leaves the percent linear.
   */
  private float processPercentage(ShaderParams ashaderParam, float percent) {
    if (ashaderParam.interpolator == null) {
      ashaderParam.interpolator = "";
    }
    switch (ashaderParam.interpolator) {
      // Squares the percent, so 0.5 gives 0.25.
      case "accelerate":
        //加速
        percent = percent * percent;
        percent = Math.abs(percent);
        return percent;
      // Mirror of accelerate, so 0.5 gives 0.75.
      case "decelerate":
        //减速
        float fromEnd = percent - 1.0f;
        return 1.0f - (fromEnd * fromEnd);
      // The input is stretched by 1.1226 and mapped through four parabolas; at percent 1, f is
      // about 0.0791, which gives about 1.0.
      case "bounce":
        percent *= 1.1226f;
        if (percent < 0.3535f) {
          percent = percent * percent * 8.0f;
          return percent;
        } else if (percent < 0.7408f) {
          float f = percent - 0.54719f;
          percent = (f * f * 8) + 0.7f;
          return percent;
        } else if (percent < 0.9644f) {
          float f = percent - 0.8526f;
          percent = (f * f * 8) + 0.9f;
          return percent;
        } else {
          float f = percent - 1.0435f;
          percent = (f * f * 8) + 0.95f;
          return percent;
        }
      // One full sine period: 0.25 gives 1, 0.5 gives 0 and 0.75 gives -1, so values swing below
      // values[0].
      case "cycle":
        //简谐运动
        percent = (float) Math.sin((percent) * 2.0 * Math.PI);
        return percent;
      // Exceeds 1 before settling, for example 0.8 gives f = -0.2 and 1.056.
      case "overshoot":
        //回弹
        float f = percent - 1;
        return f * f * ((3 * f) + 2) + 1;
      // The first half dips below 0, for example 0.25 gives 0.5*(2-3)*0.25 = -0.125, and the
      // second half rises past 1 before ending at 1.
      case "anticipateOvershoot":
        //前后都回弹
        if (percent < 0.5f) {
          return (1.0f / 2.0f) * ((4f * percent * 2.0f) - 3f) * percent * 2.0f * percent * 2.0f;
        } else {
          return (1.0f / 2.0f) * ((percent * 2f - 2f) * (percent * 2f - 2f)
              * ((4f * (percent * 2f - 2f)) + 3f) + 2.0f);
        }
      // Cosine ease: 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
      case "accelerateDecelerate":
        //先加速后减速
        percent = (float) ((Math.cos((percent + 1) * Math.PI) / 2.0f) + 0.5f);
        return percent;
      default:
        break;
    }
    return percent;
  }

  /**
   * Only these names change the matrix; any other animator name is ignored.
   */
  private void processMediaAEffectParams(ShaderParams ashaderParam,
      float[] mvpMatrix, float value1, float value2) {
    float rotate;
    switch (ashaderParam.name) {
      case "scale"://缩放
        Matrix.scaleM(mvpMatrix, 0, value1, value1, 1f);
        break;
      case "scaleX"://通过center点缩放x
        Matrix.scaleM(mvpMatrix, 0, value1, 1f, 1f);
        break;
      case "scaleY"://通过center点缩放y
        Matrix.scaleM(mvpMatrix, 0, 1f, value1, 1f);
        break;
      case "transitionX":
        // Doubling makes a value of 1 move two units, the full span of the ortho axis whose range
        // is [-1,1].
        Matrix.translateM(mvpMatrix, 0, value1 * 2, 0, 0);
        break;
      case "transitionY":
        Matrix.translateM(mvpMatrix, 0, 0, value1 * 2, 0);
        break;
      case "transition":
        Matrix.translateM(mvpMatrix, 0, value1 * 2, value2 * 2, 1);
        break;
      case "rotation":
        rotate = value1;
        // a third value scales the rotation angle
        if (ashaderParam.values.length != 2) {
          rotate = value1 * ashaderParam.values[2];
        }
        // rotateM takes degrees and rotates about the z axis, in model space before the aspect
        // scaling is applied.
        Matrix.rotateM(mvpMatrix, 0, rotate, 0, 0, 1);
        break;
      default:
        break;
    }
  }

  /**
   * =============public method===================
   */
  public void setFloatArrayValue(int location, float[] value, final boolean filter) {
    switch (value.length) {
      case 0:
        break;
      case 1:
        setFloat(location, value[0], filter);
        break;
      case 2:
        setFloatVec2(location, value, filter);
        break;
      case 3:
        setFloatVec3(location, value, filter);
        break;
      case 4:
        setFloatVec4(location, value, filter);
        break;
      case 9:
        setUniformMatrix3f(location, value, filter);
        break;
      case 16:
        setUniformMatrix4f(location, value, filter);
        break;
      default:
        setFloatArray(location, value, filter);
        break;
    }
  }

  /**
   * filter true queues the write for the GL thread at the next draw; false writes at once, which
   * needs the GL thread with this program in use.
   */
  protected void setInteger(final int location, final int intValue, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniform1i(location, intValue);
        }
      });
    } else {
      GLES20.glUniform1i(location, intValue);
    }
  }

  protected void setFloat(final int location, final float floatValue, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniform1f(location, floatValue);
        }
      });
    } else {
      GLES20.glUniform1f(location, floatValue);
    }
  }

  protected void setFloatVec2(final int location, final float[] arrayValue, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          // The queued task wraps the caller's array when it runs, and wrap does not copy, so
          // changes made to the array before the draw are uploaded.
          GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
        }
      });
    } else {
      GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
    }
  }

  protected void setFloatVec3(final int location, final float[] arrayValue, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
        }
      });
    } else {
      GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
    }
  }

  protected void setFloatVec4(final int location, final float[] arrayValue, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
        }
      });
    } else {
      GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
    }
  }

  protected void setFloatArray(final int location, final float[] arrayValue, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
        }
      });
    } else {
      GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
    }
  }

  protected void setPoint(final int location, final PointF point, final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          float[] vec2 = new float[2];
          vec2[0] = point.x;
          vec2[1] = point.y;
          GLES20.glUniform2fv(location, 1, vec2, 0);
        }
      });
    } else {
      float[] vec2 = new float[2];
      vec2[0] = point.x;
      vec2[1] = point.y;
      GLES20.glUniform2fv(location, 1, vec2, 0);
    }
  }

  protected void setUniformMatrix3f(final int location, final float[] matrix,
      final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
        }
      });
    } else {
      GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
    }
  }

  protected void setUniformMatrix4f(final int location, final float[] matrix,
      final boolean filter) {
    if (filter) {
      runOnDraw(new Runnable() {
        public void run() {
          checkInit();
          GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
        }
      });
    } else {
      GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }
  }

  /**
   * Tasks run in insertion order at the start of the next onDraw.
   */
  protected void runOnDraw(final Runnable runnable) {
    synchronized (runOnDraw) {
      runOnDraw.addLast(runnable);
    }
  }

  /**
   * Lines are rejoined with '\n' whatever the file used; any exception discards partial content
   * and returns an empty string. Bytes are decoded with the platform default charset.
   */
  public static String loadShaderFromFile(String filePath) {
    StringBuilder vertexSource = new StringBuilder();
    FileInputStream in = null;
    try {
      in = new FileInputStream(new File(filePath));
      BufferedReader br
          = new BufferedReader(new InputStreamReader(in));
      String line;
      while ((line = br.readLine()) != null) {
        vertexSource.append(line);
        vertexSource.append('\n');
      }
      br.close();
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
      vertexSource = new StringBuilder();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return vertexSource.toString();
  }

  /**
   * Unlike the file loader, a read error keeps the text read so far; closing the reader also
   * closes the resource stream.
   */
  public static String loadShaderFromRaw(Context mContext, int id) {
    InputStream inputStream = mContext.getResources().openRawResource(id);
    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    String line;
    StringBuilder result = new StringBuilder();
    try {
      while ((line = bufferedReader.readLine()) != null) {
        result.append(line);
        result.append('\n');
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        bufferedReader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result.toString();
  }

  public static String convertStreamToString(InputStream is) {
    // "\\A" matches only the start of input, so the single token is the whole stream with line
    // endings kept; an empty stream gives "".
    Scanner s = new java.util.Scanner(is).useDelimiter("\\A");
    return s.hasNext() ? s.next() : "";
  }


}
