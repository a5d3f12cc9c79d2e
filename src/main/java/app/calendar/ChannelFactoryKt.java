/*
 * Chooses a channel implementation from a requested capacity and overflow policy. It applies the
 * defaults from the bit mask first, then maps each capacity case to either a plain BufferedChannel
 * or an OverflowChannel.
 */
package app.calendar;

public abstract class ChannelFactoryKt {

    /**
     * With SUSPEND the result is a BufferedChannel except for capacity -1. With any other policy
     * it is an OverflowChannel, but capacity Integer.MAX_VALUE returns BufferedChannel(MAX_VALUE)
     * whatever the policy.
     */
    public static channels.BufferedChannel createChannel(int capacity, int defaultMask, channels.BufferOverflow overflow) {
        // Bits of defaultMask select the default capacity and overflow policy.
        if ((defaultMask & 1) != 0) {
            capacity = 0;
        }
        if ((defaultMask & 2) != 0) {
            overflow = channels.BufferOverflow.SUSPEND;
        }
        // Capacity -2 with SUSPEND takes its size from ChannelConstants.BUFFERED; with any other
        // policy it becomes a one-slot OverflowChannel.
        if (capacity == -2) {
            if (overflow == channels.BufferOverflow.SUSPEND) {
                Object sentinel = channels.BufferedChannel.SENTINEL;
                channels.Channel.FACTORY.getClass();
                int bufferedCapacity = channels.ChannelConstants.BUFFERED;
                return new channels.BufferedChannel(bufferedCapacity);
            }
            return new channels.OverflowChannel(1, overflow);
        }
        // The exception message calls -1 CONFLATED. It accepts only SUSPEND and always yields a
        // one-slot DROP_OLDEST channel.
        if (capacity == -1) {
            if (overflow != channels.BufferOverflow.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            channels.BufferOverflow bufferOverflow = channels.BufferOverflow.DROP_OLDEST;
            return new channels.OverflowChannel(1, bufferOverflow);
        } else if (capacity == 0) {
            if (overflow == channels.BufferOverflow.SUSPEND) {
                return new channels.BufferedChannel(0);
            }
            return new channels.OverflowChannel(1, overflow);
        } else if (capacity != Integer.MAX_VALUE) {
            if (overflow == channels.BufferOverflow.SUSPEND) {
                return new channels.BufferedChannel(capacity);
            }
            return new channels.OverflowChannel(capacity, overflow);
        } else {
            return new channels.BufferedChannel(Integer.MAX_VALUE);
        }
    }
}
