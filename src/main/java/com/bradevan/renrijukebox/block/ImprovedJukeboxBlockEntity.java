/*
 * Keeps a 50-slot record library and a playback state machine for one jukebox block on the server.
 * Button ids from the menu reach handleButton, which moves currentIndex through advance,
 * playPrevious or playCurrent. playCurrent resolves the slot's song from the song registry, sets
 * its length, resets the counter, flips the block's PLAYING property and sends a sound payload to
 * players tracking the chunk. serverTick counts ticks against songLengthTicks and calls
 * advance(true) when a song ends. containerData exposes the play flags, the selection and a
 * blacklist flag per slot to the menu as 55 ints. Only the library, index, shuffle, repeat mode
 * and blacklist are saved, so every load starts stopped with no selection.
 */
package com.bradevan.renrijukebox.block;

import com.bradevan.renrijukebox.menu.ImprovedJukeboxMenu;
import com.bradevan.renrijukebox.network.JukeboxSoundPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxPlayable;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * 改良唱机方块实体。持有 50 格唱片库存与播放状态机，实现 MenuProvider 以提供菜单。<br>
 * 播放逻辑基于 JukeboxSong 注册表中的歌曲信息。
 */
public class ImprovedJukeboxBlockEntity extends BlockEntity implements MenuProvider {

    /** 唱片库存容量 */
    public static final int RECORD_SLOTS = 50;
    /**
     * Sound id passed in every stop payload, since JukeboxSoundPayload takes an id even when play
     * is false.
     */
    private static final ResourceLocation SILENCE = ResourceLocation.withDefaultNamespace("empty");

    // 按钮 id
    public static final int BUTTON_PLAY_STOP = 0;
    public static final int BUTTON_NEXT = 1;
    public static final int BUTTON_PREV = 2;
    public static final int BUTTON_SHUFFLE = 3;
    public static final int BUTTON_REPEAT = 4;
    /** "取出选中"；handleButton 不响应此 id。 */
    public static final int BUTTON_EXTRACT_SELECTED = 5;
    /**
     * Flips the blacklist flag of the current selection through toggleBlacklistSelected.
     */
    public static final int BUTTON_TOGGLE_BLACKLIST = 6;
    /** 按钮 id = 10 + slot 表示选中该槽。 */
    public static final int BUTTON_SELECT_BASE = 10;

    /** 菜单数据同步槽位索引 */
    private static final int DATA_PLAYING = 0;
    private static final int DATA_SHUFFLE = 1;
    private static final int DATA_REPEAT = 2;
    /** 选中索引（-1 表无） */
    private static final int DATA_SELECTED = 3;
    /** 选中槽是否在黑名单 */
    private static final int DATA_SELECTED_BLACKLISTED = 4;
    /** blacklist 起点：slot(5 + i) = 0/1 表 blacklistFlags[i] */
    private static final int DATA_BLACKLIST_BASE = 5;
    /**
     * getCount reports this, so the menu syncs five status values plus one flag per slot; changing
     * RECORD_SLOTS changes this count too.
     */
    private static final int DATA_COUNT = DATA_BLACKLIST_BASE + RECORD_SLOTS; // 55

    public enum RepeatMode {
        OFF, ALL, ONE;
        /**
         * Cycles OFF -> ALL -> ONE -> OFF by wrapping the ordinal, e.g. ONE (2) gives (2 + 1) % 3
         * = 0, which is OFF.
         */
        public RepeatMode next() { return values()[(this.ordinal() + 1) % values().length]; }
    }

    /**
     * Every content change marks the block entity dirty so it gets saved, and only stacks carrying
     * a JUKEBOX_PLAYABLE component count as valid for this handler.
     */
    private final ItemStackHandler recordInventory = new ItemStackHandler(RECORD_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.has(DataComponents.JUKEBOX_PLAYABLE);
        }
    };
    /**
     * Indexed in parallel with recordInventory; a flagged slot keeps its disc but is skipped by
     * playCurrent and eligibleSlots.
     */
    private final boolean[] blacklistFlags = new boolean[RECORD_SLOTS];
    private boolean isPlaying = false;
    private boolean shuffle = false;
    private RepeatMode repeatMode = RepeatMode.OFF;
    /**
     * Slot of the song playing or last chosen; it is saved, so it survives reloads even though
     * playback does not.
     */
    private int currentIndex = 0;
    private int tickCounter = 0;
    /**
     * Set to at least 1 by playCurrent, so a song reporting zero length still ends on its first
     * tick.
     */
    private int songLengthTicks = 0;
    /** 选中槽位索引，-1 表无选中（不持久化，纯 UI 状态） */
    private int selectedSlot = -1;

    /**
     * Live view for the menu: get reads the fields directly and set writes them back.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int get(int index) {
            // Indexes 5 to 54 map straight to a blacklist flag, e.g. index 12 reads
            // blacklistFlags[7].
            if (index >= DATA_BLACKLIST_BASE && index < DATA_COUNT) {
                return blacklistFlags[index - DATA_BLACKLIST_BASE] ? 1 : 0;
            }
            return switch (index) {
                case DATA_PLAYING -> isPlaying ? 1 : 0;
                case DATA_SHUFFLE -> shuffle ? 1 : 0;
                case DATA_REPEAT -> repeatMode.ordinal();
                case DATA_SELECTED -> selectedSlot;
                case DATA_SELECTED_BLACKLISTED ->
                        (selectedSlot >= 0 && blacklistFlags[selectedSlot]) ? 1 : 0;
                default -> 0;
            };
        }
        @Override
        public void set(int index, int value) {
            if (index >= DATA_BLACKLIST_BASE && index < DATA_COUNT) {
                // Any value other than 1 clears the flag.
                blacklistFlags[index - DATA_BLACKLIST_BASE] = (value == 1);
                return;
            }
            switch (index) {
                case DATA_PLAYING -> isPlaying = value == 1;
                case DATA_SHUFFLE -> shuffle = value == 1;
                case DATA_REPEAT -> repeatMode = RepeatMode.values()[value];
                case DATA_SELECTED -> selectedSlot = value;
                // DATA_SELECTED_BLACKLISTED 由其它字段推出，不可写
                default -> {}
            }
        }
        @Override public int getCount() { return DATA_COUNT; }
    };

    public ImprovedJukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.IMPROVED_JUKEBOX_BE.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, ImprovedJukeboxBlockEntity be) {
        // While stopped, nothing counts and no particles appear; a PLAYING state left from a save
        // (loading always stops) is cleared here, where the level is set.
        if (!be.isPlaying) { be.updatePlayingBlockState(false); return; }
        // Counts only while playing; playCurrent resets it to 0 at each song start.
        be.tickCounter++;
        // Example: a 200-tick song reaches 200 on the 200th tick after it started, and
        // advance(true) then restarts, moves on or stops according to the repeat and shuffle
        // settings.
        if (be.tickCounter >= be.songLengthTicks) {
            be.advance(true);
        }
        // 播放时约 1/6 概率在方块上方生成音符粒子，位置/音高略微抖动
        if (level instanceof ServerLevel serverLevel
                && level.getRandom().nextInt(6) == 0) {
            // Spreads the particle up to 0.3 blocks either side of the block centre on X and Z.
            double px = pos.getX() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 0.6;
            double py = pos.getY() + 1.05;
            double pz = pos.getZ() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 0.6;
            // With count 0 the offset values are sent as the particle's motion, and the NOTE
            // particle takes its colour from the first one, here random in 0 to 1.
            serverLevel.sendParticles(ParticleTypes.NOTE, px, py, pz, 0,
                    level.getRandom().nextDouble(), 0.0, 0.0, 1.0);
        }
    }

    // ==== 选中状态（UI only，-1 表无选中） ====

    /**
     * 设选中槽位，-1 表无选中。同槽再点取消选中（点击行为）。
     */
    public void setSelectedSlot(int slot) {
        // 越界/负值都视为取消选中
        if (slot < 0 || slot >= recordInventory.getSlots()) {
            selectedSlot = -1;
        } else {
            // Clicking the selected slot again clears it: selecting 3 while 3 is selected gives
            // -1.
            selectedSlot = (selectedSlot == slot) ? -1 : slot;
        }
        setChanged();
    }

    // ==== 唱片管理 ====

    /**
     * 注册唱片到空槽，同 component 已存在则拒绝（防重复）。满则拒绝。
     */
    public boolean registerDisc(ItemStack disc) {
        // Only a non-empty item with a song component can be registered.
        if (disc.isEmpty() || !disc.has(DataComponents.JUKEBOX_PLAYABLE)) return false;
        for (int i = 0; i < recordInventory.getSlots(); i++) {
            ItemStack s = recordInventory.getStackInSlot(i);
            // Rejects a disc matching a stored one by item and components; stack count does not
            // matter.
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, disc)) return false;
        }
        for (int i = 0; i < recordInventory.getSlots(); i++) {
            if (recordInventory.getStackInSlot(i).isEmpty()) {
                // A one-item copy goes into the first empty slot, leaving the caller's stack
                // untouched.
                ItemStack copy = disc.copy();
                copy.setCount(1);
                recordInventory.setStackInSlot(i, copy);
                setChanged();
                return true;
            }
        }
        // No empty slot is left among the 50.
        return false;
    }

    /**
     * 移除选中槽的唱片并清除其黑名单标记，随后取消选中；正在播放该槽则先停止。
     * 无选中/空槽返回 false。
     */
    public boolean unregisterSelected() {
        if (selectedSlot < 0) return false;
        int slot = selectedSlot;
        if (recordInventory.getStackInSlot(slot).isEmpty()) return false;
        // Stops first so clients drop the sound of the disc that is being removed.
        if (isPlaying && currentIndex == slot) stopPlaying();
        recordInventory.setStackInSlot(slot, ItemStack.EMPTY);
        // Clears the flag so a later disc placed in this slot does not inherit it.
        blacklistFlags[slot] = false;
        selectedSlot = -1;
        setChanged();
        return true;
    }

    /**
     * 翻转当前选中槽的黑名单标记。
     * 无选中时无操作。
     */
    public void toggleBlacklistSelected() {
        if (selectedSlot < 0) return;
        blacklistFlags[selectedSlot] = !blacklistFlags[selectedSlot];
        setChanged();
    }

    // ==== 按钮响应 ====

    /**
     * 处理来自菜单的按钮请求（服务端）。未知 id 返回 false。
     */
    public boolean handleButton(int id) {
        // BUTTON_SELECT_BASE ids and BUTTON_EXTRACT_SELECTED fall through to default here and
        // return false.
        switch (id) {
            case BUTTON_PLAY_STOP -> {
                if (isPlaying) {
                    stopPlaying();
                } else {
                    // 有选中则从选中槽开始播放
                    if (selectedSlot >= 0) currentIndex = selectedSlot;
                    // playCurrent searches onward from currentIndex, so the first playable slot at
                    // or after it starts.
                    playCurrent();
                }
            }
            // Manual next ignores repeat ONE and wraps from the last eligible slot to the first.
            case BUTTON_NEXT -> advance(false);
            case BUTTON_PREV -> playPrevious();
            case BUTTON_SHUFFLE -> shuffle = !shuffle;
            case BUTTON_REPEAT -> repeatMode = repeatMode.next();
            case BUTTON_TOGGLE_BLACKLIST -> toggleBlacklistSelected();
            default -> { return false; }
        }
        // Shuffle and repeat changes are saved, so they are marked dirty here along with
        // everything else.
        setChanged();
        return true;
    }

    // ==== 播放状态机 ====

    /**
     * 尝试播放 currentIndex 开始的槽位。
     * 跳过空槽与黑名单，循环尝试直到找到可播放或全部无效。
     */
    private void playCurrent() {
        // Only the server drives playback; without a level nothing happens.
        if (level == null || level.isClientSide) return;
        int size = recordInventory.getSlots();
        if (size == 0) {
            stopPlaying();
            return;
        }
        int idx = currentIndex;
        // Tries each slot at most once, wrapping: with currentIndex 48 and size 50 it checks 48,
        // 49, 0, 1 and so on up to 47.
        for (int attempts = 0; attempts < size; attempts++) {
            ItemStack stack = recordInventory.getStackInSlot(idx);
            if (!stack.isEmpty() && !blacklistFlags[idx]) {
                Optional<JukeboxSong> songOpt = resolveSong(stack);
                if (songOpt.isPresent()) {
                    JukeboxSong song = songOpt.get();
                    currentIndex = idx;
                    // Floors the length at 1 so the tick check in serverTick always has a positive
                    // limit.
                    songLengthTicks = Math.max(1, song.lengthInTicks());
                    tickCounter = 0;
                    isPlaying = true;
                    updatePlayingBlockState(true);
                    // 向跟踪该区块的客户端广播要播放的 SoundEvent 及随机 seed
                    sendSoundToClients(true, song.soundEvent().value().getLocation(), level.random.nextLong());
                    setChanged();
                    return;
                }
            }
            // Empty, blacklisted or unresolvable slots move the search on by one.
            idx = (idx + 1) % size;
        }
        // 无可播放槽位
        stopPlaying();
    }

    /** 获取所有可播放的槽位索引（非空、不在黑名单且能解析出歌曲） */
    private List<Integer> eligibleSlots() {
        // Built in ascending slot order, which advance and playPrevious rely on to find the next
        // larger or smaller index.
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < recordInventory.getSlots(); i++) {
            ItemStack stack = recordInventory.getStackInSlot(i);
            if (!stack.isEmpty() && !blacklistFlags[i] && resolveSong(stack).isPresent()) {
                slots.add(i);
            }
        }
        return slots;
    }

    /**
     * 推进到下一首。
     * @param auto true=播完自动推进（遵循 repeat 模式），false=按钮手动（一律推进）
     */
    private void advance(boolean auto) {
        // With no eligible slot left, auto or manual advance both end in a stop.
        List<Integer> slots = eligibleSlots();
        if (slots.isEmpty()) {
            stopPlaying();
            return;
        }

        // 单曲循环：自动推进时重播当前曲
        if (auto && repeatMode == RepeatMode.ONE && slots.contains(currentIndex)) {
            // playCurrent from the same index restarts the same song and resets the tick counter.
            playCurrent();
            return;
        }

        // 随机：在可播放列表中随机选一个（避免当前首）
        if (shuffle) {
            int pick;
            // A single eligible slot is played even if it is the current one; otherwise draws
            // repeat until a different slot comes up, which must happen because the list holds at
            // least two distinct slots.
            if (slots.size() == 1) {
                pick = slots.get(0);
            } else {
                do {
                    pick = slots.get(level.random.nextInt(slots.size()));
                } while (pick == currentIndex);
            }
            currentIndex = pick;
            playCurrent();
            return;
        }

        // 顺序推进：找 > currentIndex 的第一个可播槽
        int next = -1;
        // Example: eligible [2, 7, 9] with currentIndex 7 gives 9; with currentIndex 9 no slot is
        // larger.
        for (int slot : slots) {
            if (slot > currentIndex) { next = slot; break; }
        }
        // 到尾：repeat ALL 则回首，否则（自动）停止、（手动）回首
        if (next == -1) {
            // Past the end, repeat ALL or a manual press wraps to the first eligible slot; an
            // automatic advance with repeat OFF or ONE stops instead.
            if (repeatMode == RepeatMode.ALL || !auto) {
                next = slots.get(0);
            } else {
                stopPlaying();
                return;
            }
        }
        currentIndex = next;
        playCurrent();
    }

    /** 上一首：按 slots 列表往前找 < currentIndex 的槽位，前面没有则跳列表末尾。 */
    private void playPrevious() {
        List<Integer> slots = eligibleSlots();
        // With nothing eligible the state is left untouched, unlike advance, which stops.
        if (slots.isEmpty()) return;
        int prev = -1;
        for (int i = slots.size() - 1; i >= 0; i--) {
            if (slots.get(i) < currentIndex) { prev = slots.get(i); break; }
        }
        // Example: eligible [2, 7, 9] with currentIndex 2 wraps to 9.
        if (prev == -1) prev = slots.get(slots.size() - 1);
        currentIndex = prev;
        playCurrent();
    }

    /**
     * 停止播放，向客户端广播 payload.playing=false。
     */
    private void stopPlaying() {
        isPlaying = false;
        // Resetting the counter means a later play starts the tick count from zero.
        tickCounter = 0;
        updatePlayingBlockState(false);
        sendSoundToClients(false, SILENCE, 0L);
        setChanged();
    }

    /**
     * 唱机方块被破坏前调用，停音避免客户端残留声音。
     */
    public void onBlockRemoved() {
        // Sends the stop only when playing, and leaves the block state alone because the block is
        // about to be removed.
        if (isPlaying) {
            isPlaying = false;
            sendSoundToClients(false, SILENCE, 0L);
        }
    }

    private void sendSoundToClients(boolean play, ResourceLocation soundId, long seed) {
        // A client-side level sends nothing; the packet goes only to players tracking the chunk
        // that holds worldPosition.
        if (level instanceof ServerLevel serverLevel) {
            // 只发给跟踪该方块所在区块的玩家
            PacketDistributor.sendToPlayersTrackingChunk(serverLevel, new ChunkPos(worldPosition),
                    new JukeboxSoundPayload(worldPosition, play, soundId, seed));
        }
    }

    /** 同步方块状态的 PLAYING 属性。 */
    private void updatePlayingBlockState(boolean playing) {
        if (level == null || level.isClientSide) return;
        BlockState state = getBlockState();
        // Writes only on a real change, so serverTick calling this on every stopped tick causes no
        // repeated block updates.
        if (state.hasProperty(ImprovedJukeboxBlock.PLAYING)
                && state.getValue(ImprovedJukeboxBlock.PLAYING) != playing) {
            // UPDATE_ALL notifies neighbours and sends the new state to clients.
            level.setBlock(worldPosition, state.setValue(ImprovedJukeboxBlock.PLAYING, playing), Block.UPDATE_ALL);
        }
    }

    public boolean isPlayingForRender() { return isPlaying; }

    /**
     * 从唱片 item stack 解析 JukeboxSong，playCurrent 与 eligibleSlots 共用。
     */
    private Optional<JukeboxSong> resolveSong(ItemStack stack) {
        // Empty until the block entity has a level, because the song registry comes from it.
        if (level == null) return Optional.empty();
        JukeboxPlayable playable = stack.get(DataComponents.JUKEBOX_PLAYABLE);
        if (playable == null) return Optional.empty();
        Registry<JukeboxSong> registry = level.registryAccess().registryOrThrow(Registries.JUKEBOX_SONG);
        // unwrap yields the song for a holder found in this registry and empty otherwise, so such
        // discs count as unplayable.
        return playable.song().unwrap(registry);
    }

    // ==== 访问器 ====

    public ItemStackHandler getRecordInventory() { return recordInventory; }
    /** 供菜单使用的 ContainerData */
    public ContainerData getContainerDataForMenu() { return containerData; }

    // ==== 持久化 ====

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("RecordInventory", recordInventory.serializeNBT(registries));
        tag.putInt("CurrentIndex", currentIndex);
        tag.putBoolean("Shuffle", shuffle);
        tag.putInt("RepeatMode", repeatMode.ordinal());
        // Stores the blacklist as one byte per slot, 1 or 0.
        byte[] flags = new byte[blacklistFlags.length];
        for (int i = 0; i < flags.length; i++) flags[i] = (byte) (blacklistFlags[i] ? 1 : 0);
        tag.putByteArray("BlacklistFlags", flags);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        recordInventory.deserializeNBT(registries, tag.getCompound("RecordInventory"));
        currentIndex = tag.getInt("CurrentIndex");
        shuffle = tag.getBoolean("Shuffle");
        int repeatOrdinal = tag.getInt("RepeatMode");
        RepeatMode[] modes = RepeatMode.values();
        // An ordinal out of range, e.g. 3 from edited data, falls back to OFF.
        repeatMode = (repeatOrdinal >= 0 && repeatOrdinal < modes.length)
                ? modes[repeatOrdinal] : RepeatMode.OFF;
        byte[] flags = tag.getByteArray("BlacklistFlags");
        for (int i = 0; i < blacklistFlags.length; i++) {
            // A shorter saved array leaves the remaining slots unflagged; bytes past slot 49 are
            // ignored.
            blacklistFlags[i] = i < flags.length && flags[i] != 0;
        }
        // 播放状态不持久化：每次加载强制为不播状态，不触发客户端事件
        isPlaying = false;
        tickCounter = 0;
        // 选中状态不持久化（纯 UI 状态）
        selectedSlot = -1;
    }

    // ==== MenuProvider ====

    @Override
    public Component getDisplayName() {
        // The menu gets an empty title.
        return Component.empty();
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Hands this block entity to the menu together with the player's inventory and the
        // container id.
        return new ImprovedJukeboxMenu(containerId, inventory, this);
    }
}
