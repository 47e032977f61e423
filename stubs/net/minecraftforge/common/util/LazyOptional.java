// Stand-in for Forge 47: a capability's value, made when first asked for.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
	@Nullable
	private final Supplier<T> supplier;
	@Nullable
	private T value;

	private LazyOptional(@Nullable Supplier<T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(Supplier<T> supplier) {
		return new LazyOptional<>(supplier);
	}

	public static <T> LazyOptional<T> empty() {
		return EMPTY.cast();
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	public void ifPresent(Consumer<? super T> consumer) {
		resolve().ifPresent(consumer);
	}

	/**
	 * Has no invalidation, so a value once made stays present, unlike Forge, where invalidate()
	 * makes resolve empty.
	 */
	public Optional<T> resolve() {
		if (supplier == null)
			return Optional.empty();
		if (value == null)
			value = supplier.get();
		return Optional.of(value);
	}
}
