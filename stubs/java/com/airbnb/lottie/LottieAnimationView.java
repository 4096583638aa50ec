/*
 * Stand-in for Lottie's animation view (a renderer, not rebuilt here): it reads the animation
 * asset and fills itself with the colour of its first layer, a solid layer in the placeholders.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieAnimationView extends View {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JSONObject layer = new JSONObject(json).getJSONArray("layers").getJSONObject(0);
            // Lottie renders and plays the layers; here only a background colour is set.
            setBackgroundColor(Color.parseColor(layer.getString("sc")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to parse composition " + assetName, e);
        }
    }
}
