// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.IntFunction;
import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

	public static final StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((buf, value) -> {
		for (long rest = value; ; rest >>>= 7) {
			if ((rest & ~0x7FL) == 0) {
				buf.writeByte((int) rest);
				return;
			}
			buf.writeByte((int) (rest & 0x7F) | 0x80);
		}
	}, buf -> {
		long value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			value |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	});

	/**
	 * A negative int takes ten bytes here; Minecraft's VarInt takes five.
	 */
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = VAR_LONG.map(Long::intValue, Integer::longValue);

	/**
	 * No length cap here; Minecraft limits strings to 32767 characters.
	 */
	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, text) -> {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		VAR_INT.encode(buf, bytes.length);
		buf.writeBytes(bytes);
	}, buf -> buf.readCharSequence(VAR_INT.decode(buf), StandardCharsets.UTF_8).toString());

	public static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory,
																							 StreamCodec<? super B, V> codec) {
		return StreamCodec.of((buf, values) -> {
			VAR_INT.encode(buf, values.size());
			values.forEach(value -> codec.encode(buf, value));
		}, buf -> {
			int size = VAR_INT.decode(buf);
			C values = factory.apply(size);
			for (int i = 0; i < size; i++) values.add(codec.decode(buf));
			return values;
		});
	}
}
