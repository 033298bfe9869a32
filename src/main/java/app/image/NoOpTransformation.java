package app.image;

import G1.l_2;

import I1.C_2;

import android.content.Context;

import java.security.MessageDigest;

public final class NoOpTransformation implements l_2 {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final C_2 a(Context context, C_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        //noop
    }
}
