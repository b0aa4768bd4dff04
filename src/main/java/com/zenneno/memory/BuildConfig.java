package com.zenneno.memory;

public final class BuildConfig {
}
