package it.valvatro.stazionesalerno;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
