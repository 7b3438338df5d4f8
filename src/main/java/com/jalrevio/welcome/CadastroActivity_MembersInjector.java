/*
 * Dagger member injector that fills the buildConfigInfo and prefs fields of a CadastroActivity.
 * create wraps the two providers, and injectMembers asks each provider for a value on every call
 * and assigns it. Each static inject method sets one field directly, so both fields must be
 * reachable from this package.
 */
package com.jalrevio.welcome;

import com.jalrevio.old.utils.Prefs;
import com.jalrevio.old.utils.extensions.BuildConfigInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CadastroActivity_MembersInjector implements MembersInjector<CadastroActivity> {
  private final Provider<BuildConfigInfo> buildConfigInfoProvider;

  private final Provider<Prefs> prefsProvider;

  public CadastroActivity_MembersInjector(Provider<BuildConfigInfo> buildConfigInfoProvider,
      Provider<Prefs> prefsProvider) {
    this.buildConfigInfoProvider = buildConfigInfoProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<CadastroActivity> create(
      Provider<BuildConfigInfo> buildConfigInfoProvider, Provider<Prefs> prefsProvider) {
    return new CadastroActivity_MembersInjector(buildConfigInfoProvider, prefsProvider);
  }

  /**
   * Sets buildConfigInfo before prefs. Whether get returns a fresh object or a shared one depends
   * on how each provider was bound, not on this class.
   */
  @Override
  public void injectMembers(CadastroActivity instance) {
    injectBuildConfigInfo(instance, buildConfigInfoProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectBuildConfigInfo(CadastroActivity instance,
      BuildConfigInfo buildConfigInfo) {
    instance.buildConfigInfo = buildConfigInfo;
  }

  public static void injectPrefs(CadastroActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
