package com.selrovel.blappsta.adapters.onboarding;

/**
 * Marks the activity that hosts the onboarding pages; the pages save their answers only when
 * their activity is one.
 */
public interface OnboardingListener {
}
