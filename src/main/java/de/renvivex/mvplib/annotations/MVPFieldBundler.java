package de.renvivex.mvplib.annotations;

import de.renvivex.mvplib.util.bundler.Bundler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the Bundler that saves and restores this state field instead of the default one for its
 * type. The bundler class needs a no-argument constructor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MVPFieldBundler {
  Class<? extends Bundler<?>> value();
}
