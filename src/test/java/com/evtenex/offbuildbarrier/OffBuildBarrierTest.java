package com.evtenex.offbuildbarrier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import net.fabricmc.loader.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/** Starts the mod in the stand-in launcher and reaches the Minecraft stand-ins through its class loader. */
class OffBuildBarrierTest {
    private static String launchLog;

    @BeforeAll
    static void launch() throws Exception {
        launchLog = stderrOf(StandInLauncher::classLoader);
    }

    /** Runs the call and returns what it printed on stderr, where the loggers write. */
    private static String stderrOf(Callable<?> call) throws Exception {
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            call.call();
        } finally {
            System.setErr(stderr);
        }
        return out.toString();
    }

    private static Class<?> minecraft(String name) throws Exception {
        return Class.forName("net.minecraft." + name, true, StandInLauncher.classLoader());
    }

    private static Object create(String name, Object... args) throws Exception {
        return minecraft(name).getConstructors()[0].newInstance(args);
    }

    /** Calls the method of that name on the object, or on the class for a static method. */
    private static Object call(Object target, String name, Object... args) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>(Arrays.asList(type.getMethods()));
        methods.addAll(Arrays.asList(type.getDeclaredMethods()));
        for (Method method : methods) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static long section(int x, int y, int z) throws Exception {
        return (long) call(minecraft("class_4076"), "asLong", x, y, z);
    }

    @Test
    void modLoadsAndAppliesEveryMixinOfItsConfig() throws Exception {
        assertTrue(launchLog.contains("INFO off_build_barrier - Skybreaker"), launchLog);
        for (String target : "1922 4538 1937 2902 3193 3898 3227 4180 769 761".split(" ")) {
            minecraft("class_" + target);
        }
        for (String mixin : ("BlockView BuiltChunkStorage ChunkHolder Heightmap SerializingRegionBasedStorageSync"
                + " ServerLightingProvider ThreadedAnvilChunkStorage World WorldRenderer WorldView").split(" ")) {
            Set<IMixinInfo> applied = Mixins.getMixinsForClass("com/evtenex/offbuildbarrier/mixin/" + mixin + "Mixin");
            assertEquals(1, applied.size(), mixin);
            assertEquals("off_build_barrier.mixins.json", applied.iterator().next().getConfig().getName());
        }
    }

    @Test
    void buildLimitIs512() throws Exception {
        assertEquals(false, call(minecraft("class_1937"), "isOutOfBuildLimitVertically", 511));
        assertEquals(true, call(minecraft("class_1937"), "isOutOfBuildLimitVertically", 512));
    }

    @Test
    void worldHeightIs512() throws Exception {
        assertEquals(512, call(create("class_1937"), "getHeight"));
    }

    @Test
    void regionsUpTo511AreLoaded() throws Exception {
        Object world = create("class_1937");
        assertEquals(true, call(world, "isRegionLoaded", 0, 300, 0, 15, 511, 15));
        assertEquals(false, call(world, "isRegionLoaded", 0, 512, 0, 15, 600, 15));
    }

    @Test
    void heightmapHolds512() throws Exception {
        Object heightmap = create("class_2902");
        call(heightmap, "set", 3, 4, 512);
        assertEquals(512, call(heightmap, "get", 3, 4));
    }

    @Test
    void blockUpdatesReachSection31() throws Exception {
        Object holder = create("class_3193");
        call(holder, "markForBlockUpdate", 1, 500, 2);
        Object[] sections = (Object[]) field(holder, "blockUpdatesBySection");
        assertEquals(32, sections.length);
        assertNotNull(sections[31]);
    }

    @Test
    void chunkDataCarriesAll32Sections() throws Exception {
        Object[] sections = new Object[32];
        Arrays.fill(sections, "section");
        assertEquals(32, ((List<?>) call(create("class_3898"), "sendChunkDataPackets", (Object) sections)).size());
    }

    @Test
    void lightCovers32Sections() throws Exception {
        Object lighting = create("class_3227");
        Object pos = create("class_1923", 2, -3);
        call(lighting, "method_20388", pos);
        call(lighting, "method_17312", pos);
        List<?> queued = (List<?>) field(lighting, "queuedSections");
        assertEquals(34, queued.size());
        assertEquals(section(2, 32, -3), queued.get(33));
        assertEquals(section(2, 31, -3), ((List<?>) field(lighting, "enabledSections")).get(31));
        assertEquals(section(2, 31, -3), ((List<?>) field(lighting, "litSections")).get(31));
    }

    @Test
    void poiSectionWithoutDataOrOutsideTheWorldIsEmpty() throws Exception {
        Object storage = create("class_4180", (Function<Runnable, Object>) update -> new Object());
        String log = stderrOf(() -> {
            assertEquals(Optional.empty(), call(storage, "method_19294", section(0, 20, 0)));
            return null;
        });
        assertTrue(log.contains("no data loaded for pos " + section(0, 20, 0)), log);

        Object fresh = create("class_4180", (Function<Runnable, Object>) update -> new Object());
        assertEquals(Optional.empty(), call(fresh, "method_19294", section(0, 32, 0)));
        assertTrue(((Map<?, ?>) field(fresh, "field_18692")).isEmpty());
    }

    @Test
    void poiGetOrCreateCreatesOnceAndStores() throws Exception {
        AtomicInteger created = new AtomicInteger();
        Object storage = create("class_4180", (Function<Runnable, Object>) update -> {
            created.incrementAndGet();
            update.run();
            return new Object();
        });
        Object element = call(storage, "method_19295", section(1, 20, 1));
        assertSame(element, call(storage, "method_19295", section(1, 20, 1)));
        assertEquals(1, created.get());
        assertTrue(((Collection<?>) field(storage, "unsavedElements")).contains(section(1, 20, 1)));
    }

    @Test
    void renderGridHas32Layers() throws Exception {
        Object storage = create("class_769");
        call(storage, "setViewDistance", 5);
        assertEquals(11, field(storage, "sizeX"));
        assertEquals(32, field(storage, "sizeY"));
    }

    @Test
    void terrainSetupAndNeighboursReach511() throws Exception {
        Object renderer = create("class_761");
        assertEquals(504, call(renderer, "setupTerrain", 600));
        assertNotNull(call(renderer, "getAdjacentChunk", 0, 400, 0));
        assertNull(call(renderer, "getAdjacentChunk", 0, 512, 0));
    }
}
