/*
 * Fills two fields of a MessagingService from Dagger providers. create builds an injector that
 * holds the providers, and injectMembers asks each provider for a value and passes it to a static
 * setter that writes the matching field directly. The static setters can also be called on their
 * own with ready values, without going through the providers.
 */
package com.jalrevio.app;

import com.jalrevio.old.activities.igreja.IgrejaRepository;
import com.jalrevio.old.utils.extensions.BuildConfigInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<BuildConfigInfo> buildConfigInfoProvider;

  private final Provider<IgrejaRepository> repositoryProvider;

  public MessagingService_MembersInjector(Provider<BuildConfigInfo> buildConfigInfoProvider,
      Provider<IgrejaRepository> repositoryProvider) {
    this.buildConfigInfoProvider = buildConfigInfoProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<BuildConfigInfo> buildConfigInfoProvider,
      Provider<IgrejaRepository> repositoryProvider) {
    return new MessagingService_MembersInjector(buildConfigInfoProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Each call asks both providers again, so repeated injection may yield new instances,
    // depending on how the bindings are scoped.
    injectBuildConfigInfo(instance, buildConfigInfoProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectBuildConfigInfo(MessagingService instance,
      BuildConfigInfo buildConfigInfo) {
    instance.buildConfigInfo = buildConfigInfo;
  }

  public static void injectRepository(MessagingService instance, IgrejaRepository repository) {
    instance.repository = repository;
  }
}
