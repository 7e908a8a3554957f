/*
 * Wires record classes to their encoders, and also offers a file-URI helper, a config version
 * lookup and an unchecked rethrow helper. configure pairs each record class with the INSTANCE
 * singleton of its encoder. Reading an INSTANCE loads that encoder class and runs its static tag
 * setup if that has not happened yet. uriToFile accepts only a file-scheme URI with no query and
 * no authority and turns its path into a File. Any failure is passed on through rethrowUnchecked,
 * so nothing has to be declared. getConfigVersion answers for the flag supplier side by reading
 * the current ConfigFlags value.
 */
package app.encoding;

import android.net.Uri;
import android.text.TextUtils;

import app.core.EventCallback;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzyv;

import java.io.File;

public class EncoderSetup implements app.encoderconfig.EncoderRegistrar, app.flags.FlagSupplier, EventCallback, app.mediation.AdapterHook {
    /**
     * ENCODER and INSTANCE are two separate objects of this class. ENCODER is typed only as
     * EncoderRegistrar, so callers holding it see just that interface.
     */
    public static final app.encoderconfig.EncoderRegistrar ENCODER = new EncoderSetup();
    public static final EncoderSetup INSTANCE = new EncoderSetup();

    public EncoderSetup() {}

    public EncoderSetup(CustomEventAdapter adapter, app.customevent.AdEventHandler handler) {}

    /**
     * Checks run in a fixed order: scheme, then query, then authority. A URI breaking several
     * rules therefore reports the scheme error. For example, a file URI with no authority, no
     * query and path /a/b gives a File for /a/b. A URI with a host part passes the first two
     * checks and fails on authority.
     */
    public static final File uriToFile(Uri uri) {
        try {
            // The comparison is case-sensitive, so a scheme written FILE is rejected. A relative
            // URI returns a null scheme, and the equals call then throws NullPointerException,
            // which the catch block passes on.
            if (!uri.getScheme().equals("file")) {
                throw new zzyv("Scheme must be 'file'");
            }
            // TextUtils.isEmpty treats null and zero-length alike, so a URI without a query and
            // one with an empty query both pass.
            if (!TextUtils.isEmpty(uri.getQuery())) {
                throw new zzyv("Did not expect uri to have query");
            }
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                throw new zzyv("Did not expect uri to have authority");
            }
            // Reached only after all three checks pass; the path from the URI is used as the File
            // path without resolving it against any base directory.
            return new File(uri.getPath());
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns. The throw keyword only tells the compiler this path
            // ends. The caught throwable, including each zzyv thrown above, reaches the caller
            // unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The key is the record class and the value is the matching encoder singleton. Several pairs
     * join types whose names differ, such as WallpaperItemClickListener with AppInfoEncoder or
     * KeyItemRecord with KeyItem. Each INSTANCE read triggers the first load of that encoder
     * class, so this method also runs the static setup of every encoder class not yet loaded.
     */
    public void configure(app.encoderconfig.EncoderRegistry registry) {
        registry.register(LogEvent.class, LogEventEncoder.INSTANCE);
        registry.register(Session.class, SessionEncoder.INSTANCE);
        registry.register(Batch.class, BatchEncoder.INSTANCE);
        registry.register(Span.class, SpanEncoder.INSTANCE);
        registry.register(Segment.class, SegmentEncoder.INSTANCE);
        registry.register(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        registry.register(Slice.class, SliceEncoder.INSTANCE);
        registry.register(Chunk.class, ChunkEncoder.INSTANCE);
        registry.register(Block.class, BlockEncoder.INSTANCE);
        registry.register(Packet.class, PacketEncoder.INSTANCE);
        registry.register(Envelope.class, EnvelopeEncoder.INSTANCE);
        registry.register(MetricSample.class, MetricEncoderC.INSTANCE);
        registry.register(Header.class, HeaderEncoder.INSTANCE);
        registry.register(Payload.class, PayloadEncoder.INSTANCE);
        registry.register(ValueEquals.class, ValueEqualsEncoder.INSTANCE);
        registry.register(Summary.class, SummaryEncoder.INSTANCE);
        registry.register(Detail.class, DetailEncoder.INSTANCE);
        registry.register(MetricSeries.class, MetricEncoderE.INSTANCE);
        registry.register(Snapshot.class, SnapshotEncoder.INSTANCE);
        registry.register(Status.class, StatusEncoder.INSTANCE);
        registry.register(Outcome.class, OutcomeEncoder.INSTANCE);
        registry.register(Attempt.class, AttemptEncoder.INSTANCE);
        registry.register(RequestInfo.class, RequestInfoEncoder.INSTANCE);
        registry.register(ResponseInfo.class, ResponseInfoEncoder.INSTANCE);
        registry.register(Trigger.class, TriggerEncoder.INSTANCE);
        registry.register(Option.class, OptionEncoder.INSTANCE);
        registry.register(NetworkRecord.class, NetworkEncoder.INSTANCE);
        registry.register(DataRecord.class, DataEncoder.INSTANCE);
        registry.register(Profile.class, ProfileEncoder.INSTANCE);
        registry.register(GlobalRecord.class, GlobalEncoder.INSTANCE);
        registry.register(Origin.class, OriginEncoder.INSTANCE);
        registry.register(Target.class, TargetEncoder.INSTANCE);
        registry.register(SourceInfo.class, SourceInfoEncoder.INSTANCE);
        registry.register(Measure.class, MeasureEncoder.INSTANCE);
        registry.register(Reading.class, ReadingEncoder.INSTANCE);
        registry.register(Report.class, ReportEncoder.INSTANCE);
        registry.register(MetricSnapshot.class, MetricEncoderA.INSTANCE);
        registry.register(Note.class, NoteEncoder.INSTANCE);
        registry.register(FlagRecord.class, FlagEncoder.INSTANCE);
        registry.register(Label.class, LabelEncoder.INSTANCE);
        registry.register(Marker.class, MarkerEncoder.INSTANCE);
        registry.register(TokenInfo.class, TokenInfoEncoder.INSTANCE);
        registry.register(Range.class, RangeEncoder.INSTANCE);
        registry.register(Bound.class, BoundEncoder.INSTANCE);
        registry.register(WallpaperGallery.class, WallpaperGalleryFragment.INSTANCE);
        registry.register(Quota.class, QuotaEncoder.INSTANCE);
        registry.register(Stage.class, StageEncoder.INSTANCE);
        registry.register(Step.class, StepEncoder.INSTANCE);
        registry.register(ClientRecord.class, ClientEncoder.INSTANCE);
        registry.register(Phase.class, PhaseEncoder.INSTANCE);
        registry.register(ExperimentRecord.class, ExperimentEncoder.INSTANCE);
        registry.register(Round.class, RoundEncoder.INSTANCE);
        registry.register(Cycle.class, CycleEncoder.INSTANCE);
        registry.register(Pass.class, PassEncoder.INSTANCE);
        registry.register(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        registry.register(JobInfo.class, JobInfoEncoder.INSTANCE);
        registry.register(PrefsUtils.class, PrefsUtilsEncoder.INSTANCE);
        registry.register(ActionInfo.class, ActionInfoEncoder.INSTANCE);
        registry.register(Change.class, ChangeEncoder.INSTANCE);
        registry.register(Delta.class, DeltaEncoder.INSTANCE);
        registry.register(KeyboardSettings.class, KeyboardSettingsFragment.INSTANCE);
        registry.register(KeyEquals.class, KeyEqualsEncoder.INSTANCE);
        registry.register(UpdateInfo.class, UpdateInfoEncoder.INSTANCE);
        registry.register(ColorPickerHost.class, LayoutClickListener.INSTANCE);
        registry.register(WallpaperItemClickListener.class, AppInfoEncoder.INSTANCE);
        registry.register(KeyItemRecord.class, KeyItem.INSTANCE);
        registry.register(Entry.class, EntryEncoder.INSTANCE);
        registry.register(EventRecord.class, EventEncoder.INSTANCE);
        registry.register(Item.class, ItemEncoder.INSTANCE);
        registry.register(Element.class, ElementEncoder.INSTANCE);
        registry.register(NodeInfo.class, NodeInfoEncoder.INSTANCE);
        registry.register(Link.class, LinkEncoder.INSTANCE);
        registry.register(ConfigKeyA.class, ConfigKeyAEncoder.INSTANCE);
        registry.register(Edge.class, EdgeEncoder.INSTANCE);
        registry.register(Route.class, RouteEncoder.INSTANCE);
        registry.register(MetricSummary.class, MetricEncoderB.INSTANCE);
        registry.register(ConfigKeyB.class, MetricEncoderF.INSTANCE);
        registry.register(Stroke.class, StrokeEncoder.INSTANCE);
        registry.register(EmojiManagerFragment.class, MetricEncoderN.INSTANCE);
        registry.register(Shape.class, ShapeEncoder.INSTANCE);
        registry.register(Region.class, RegionEncoder.INSTANCE);
        registry.register(Area.class, AreaEncoder.INSTANCE);
        registry.register(BoxInfo.class, BoxInfoEncoder.INSTANCE);
        registry.register(Grid.class, GridEncoder.INSTANCE);
        registry.register(Layer.class, LayerEncoder.INSTANCE);
        registry.register(Tier.class, TierEncoder.INSTANCE);
        registry.register(Scope.class, ScopeEncoder.INSTANCE);
        registry.register(Group.class, GroupEncoder.INSTANCE);
        registry.register(Pool.class, PoolEncoder.INSTANCE);
        // AndroidLogRecord maps to AndroidLogEncoder. Reading its INSTANCE here runs the static
        // block that registers tag 3 with AnnotationMaps, if the class has not been loaded yet.
        registry.register(AndroidLogRecord.class, AndroidLogEncoder.INSTANCE);
        registry.register(QueueInfo.class, QueueInfoEncoder.INSTANCE);
        registry.register(CacheInfo.class, CacheInfoEncoder.INSTANCE);
        registry.register(Store.class, StoreEncoder.INSTANCE);
        registry.register(Lookup.class, LookupEncoder.INSTANCE);
        registry.register(Timing.class, TimingEncoder.INSTANCE);
        registry.register(Latency.class, LatencyEncoder.INSTANCE);
        registry.register(CounterRecord.class, CounterEncoder.INSTANCE);
        registry.register(Failure.class, FailureEncoder.INSTANCE);
        registry.register(MetricBucket.class, MetricEncoderD.INSTANCE);
        registry.register(Warning.class, WarningEncoder.INSTANCE);
        registry.register(Usage.class, UsageEncoder.INSTANCE);
        registry.register(Feature.class, FeatureEncoder.INSTANCE);
        registry.register(Capability.class, CapabilityEncoder.INSTANCE);
        registry.register(Resource.class, ResourceEncoder.INSTANCE);
        registry.register(Asset.class, AssetEncoder.INSTANCE);
        registry.register(Variant.class, VariantEncoder.INSTANCE);
        registry.register(Revision.class, RevisionEncoder.INSTANCE);
        registry.register(VersionInfo.class, VersionInfoEncoder.INSTANCE);
    }

    @Override
    public Object getConfigVersion() {
        app.flags.FlagValue flag = app.flags.Flags.CURRENT;
        return (int) app.config.ConfigFlags.INSTANCE.current().value();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler demands no throws
        // clause. The cast to T is erased at runtime, so it never fails, and the original
        // throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }
}
