package h.p.o.l.o.eriw.fubotorp;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class PoloProto {

  public interface PairingSecretAckOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    ByteString getSecret();

    boolean isInitialized();
  }

  public static final class PairingSecretAck
      extends GeneratedMessageLite<PairingSecretAck, PairingSecretAck.Builder>
      implements PairingSecretAckOrBuilder {
    private PairingSecretAck() {
      secret_ = ByteString.EMPTY;
    }
    public static final int SECRET_FIELD_NUMBER = 1;
    private ByteString secret_;

    @Override
    public ByteString getSecret() {
      return secret_;
    }

    private void setSecret(ByteString value) {
      value.getClass();
      secret_ = value;
    }

    private void clearSecret() {
      secret_ = getDefaultInstance().getSecret();
    }

    public static PairingSecretAck parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingSecretAck parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingSecretAck parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingSecretAck parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingSecretAck parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingSecretAck parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingSecretAck parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingSecretAck parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingSecretAck parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingSecretAck parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingSecretAck parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingSecretAck parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingSecretAck prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingSecretAck, Builder> implements
        PairingSecretAckOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public ByteString getSecret() {
        return instance.getSecret();
      }
      public Builder setSecret(ByteString value) {
        copyOnWrite();
        instance.setSecret(value);
        return this;
      }
      public Builder clearSecret() {
        copyOnWrite();
        instance.clearSecret();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingSecretAck();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names in the order the info string refers to them
            Object[] objects = new Object[] {
              "secret_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingSecretAck> parser = PARSER;
          if (parser == null) {
            synchronized (PairingSecretAck.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingSecretAck>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingSecretAck DEFAULT_INSTANCE;
    static {
      PairingSecretAck defaultInstance = new PairingSecretAck();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingSecretAck.class, defaultInstance);
    }

    public static PairingSecretAck getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingSecretAck> PARSER;

    public static Parser<PairingSecretAck> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PairingSecretOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    ByteString getSecret();

    boolean isInitialized();
  }

  public static final class PairingSecret
      extends GeneratedMessageLite<PairingSecret, PairingSecret.Builder>
      implements PairingSecretOrBuilder {
    private PairingSecret() {
      secret_ = ByteString.EMPTY;
    }
    public static final int SECRET_FIELD_NUMBER = 1;
    private ByteString secret_;

    @Override
    public ByteString getSecret() {
      return secret_;
    }

    private void setSecret(ByteString value) {
      value.getClass();
      secret_ = value;
    }

    private void clearSecret() {
      secret_ = getDefaultInstance().getSecret();
    }

    public static PairingSecret parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingSecret parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingSecret parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingSecret parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingSecret parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingSecret parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingSecret parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingSecret parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingSecret parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingSecret parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingSecret parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingSecret parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingSecret prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingSecret, Builder> implements
        PairingSecretOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public ByteString getSecret() {
        return instance.getSecret();
      }
      public Builder setSecret(ByteString value) {
        copyOnWrite();
        instance.setSecret(value);
        return this;
      }
      public Builder clearSecret() {
        copyOnWrite();
        instance.clearSecret();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingSecret();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "secret_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingSecret> parser = PARSER;
          if (parser == null) {
            synchronized (PairingSecret.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingSecret>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingSecret DEFAULT_INSTANCE;
    static {
      PairingSecret defaultInstance = new PairingSecret();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingSecret.class, defaultInstance);
    }

    public static PairingSecret getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingSecret> PARSER;

    public static Parser<PairingSecret> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PairingConfigurationAckOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
  }

  public static final class PairingConfigurationAck
      extends GeneratedMessageLite<PairingConfigurationAck, PairingConfigurationAck.Builder>
      implements PairingConfigurationAckOrBuilder {
    private PairingConfigurationAck() {
    }

    public static PairingConfigurationAck parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingConfigurationAck parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingConfigurationAck parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingConfigurationAck parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingConfigurationAck parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingConfigurationAck parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingConfigurationAck parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingConfigurationAck parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingConfigurationAck parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingConfigurationAck parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingConfigurationAck parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingConfigurationAck parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingConfigurationAck prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingConfigurationAck, Builder> implements
        PairingConfigurationAckOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingConfigurationAck();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingConfigurationAck> parser = PARSER;
          if (parser == null) {
            synchronized (PairingConfigurationAck.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingConfigurationAck>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingConfigurationAck DEFAULT_INSTANCE;
    static {
      PairingConfigurationAck defaultInstance = new PairingConfigurationAck();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingConfigurationAck.class, defaultInstance);
    }

    public static PairingConfigurationAck getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingConfigurationAck> PARSER;

    public static Parser<PairingConfigurationAck> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PairingConfigurationOrBuilder extends MessageLiteOrBuilder {
    RoleType getClientRole();

    int getClientRoleValue();

    @Override
    MessageLite getDefaultInstanceForType();

    PairingEncoding getEncoding();

    boolean hasEncoding();

    boolean isInitialized();
  }

  public static final class PairingConfiguration
      extends GeneratedMessageLite<PairingConfiguration, PairingConfiguration.Builder>
      implements PairingConfigurationOrBuilder {
    private PairingConfiguration() {
      clientRole_ = 0;
    }
    public static final int ENCODING_FIELD_NUMBER = 1;
    private PairingEncoding encoding_;

    @Override
    public boolean hasEncoding() {
      return encoding_ != null;
    }

    @Override
    public PairingEncoding getEncoding() {
      return encoding_ == null ? PairingEncoding.getDefaultInstance() : encoding_;
    }

    private void setEncoding(PairingEncoding value) {
      value.getClass();
      encoding_ = value;
    }

    private void mergeEncoding(PairingEncoding value) {
      value.getClass();
      PairingEncoding current = this.encoding_;
      this.encoding_ = current != null && current != PairingEncoding.getDefaultInstance()
          ? PairingEncoding.newBuilder(this.encoding_).mergeFrom(value).buildPartial()
          : value;
    }

    private void clearEncoding() {
      encoding_ = null;
    }

    public static final int CLIENT_ROLE_FIELD_NUMBER = 2;
    private int clientRole_;

    @Override
    public int getClientRoleValue() {
      return clientRole_;
    }

    @Override
    public RoleType getClientRole() {
      RoleType result = RoleType.forNumber(clientRole_);
      return result == null ? RoleType.UNRECOGNIZED : result;
    }

    private void setClientRoleValue(int value) {
      clientRole_ = value;
    }

    private void setClientRole(RoleType value) {
      clientRole_ = value.getNumber();
    }

    private void clearClientRole() {
      clientRole_ = 0;
    }

    public static PairingConfiguration parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingConfiguration parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingConfiguration parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingConfiguration parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingConfiguration parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingConfiguration parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingConfiguration parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingConfiguration parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingConfiguration parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingConfiguration parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingConfiguration parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingConfiguration parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingConfiguration prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingConfiguration, Builder> implements
        PairingConfigurationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasEncoding() {
        return instance.hasEncoding();
      }
      @Override
      public PairingEncoding getEncoding() {
        return instance.getEncoding();
      }
      public Builder setEncoding(PairingEncoding value) {
        copyOnWrite();
        instance.setEncoding(value);
        return this;
      }
      public Builder setEncoding(
          PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.setEncoding(builderForValue.build());
        return this;
      }
      public Builder mergeEncoding(PairingEncoding value) {
        copyOnWrite();
        instance.mergeEncoding(value);
        return this;
      }
      public Builder clearEncoding() {
        copyOnWrite();
        instance.clearEncoding();
        return this;
      }

      @Override
      public int getClientRoleValue() {
        return instance.getClientRoleValue();
      }
      public Builder setClientRoleValue(int value) {
        copyOnWrite();
        instance.setClientRoleValue(value);
        return this;
      }
      @Override
      public RoleType getClientRole() {
        return instance.getClientRole();
      }
      public Builder setClientRole(RoleType value) {
        copyOnWrite();
        instance.setClientRole(value);
        return this;
      }
      public Builder clearClientRole() {
        copyOnWrite();
        instance.clearClientRole();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingConfiguration();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "encoding_",
              "clientRole_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingConfiguration> parser = PARSER;
          if (parser == null) {
            synchronized (PairingConfiguration.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingConfiguration>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingConfiguration DEFAULT_INSTANCE;
    static {
      PairingConfiguration defaultInstance = new PairingConfiguration();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingConfiguration.class, defaultInstance);
    }

    public static PairingConfiguration getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingConfiguration> PARSER;

    public static Parser<PairingConfiguration> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OptionsOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    List<PairingEncoding>
        getInputEncodingsList();
    PairingEncoding getInputEncodings(int index);
    int getInputEncodingsCount();

    List<PairingEncoding>
        getOutputEncodingsList();
    PairingEncoding getOutputEncodings(int index);
    int getOutputEncodingsCount();

    int getPreferredRoleValue();
    RoleType getPreferredRole();

    boolean isInitialized();
  }

  public static final class Options
      extends GeneratedMessageLite<Options, Options.Builder>
      implements OptionsOrBuilder {
    private Options() {
    preferredRole_ = 0;
    }
    public static final int INPUT_ENCODINGS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<PairingEncoding> inputEncodings_ = emptyProtobufList();

    @Override
    public List<PairingEncoding> getInputEncodingsList() {
      return inputEncodings_;
    }

    public List<? extends PairingEncodingOrBuilder>
        getInputEncodingsOrBuilderList() {
      return inputEncodings_;
    }

    @Override
    public int getInputEncodingsCount() {
      return inputEncodings_.size();
    }

    @Override
    public PairingEncoding getInputEncodings(int index) {
      return inputEncodings_.get(index);
    }

    public PairingEncodingOrBuilder getInputEncodingsOrBuilder(
        int index) {
      return inputEncodings_.get(index);
    }
    private void ensureInputEncodingsIsMutable() {
      Internal.ProtobufList<PairingEncoding> tmp = inputEncodings_;
          if (!tmp.isModifiable()) {
            inputEncodings_ =
                GeneratedMessageLite.mutableCopy(tmp);
       }
     }

    private void setInputEncodings(
        int index, PairingEncoding value) {
      value.getClass();
  ensureInputEncodingsIsMutable();
      inputEncodings_.set(index, value);
    }

    private void addInputEncodings(PairingEncoding value) {
      value.getClass();
  ensureInputEncodingsIsMutable();
      inputEncodings_.add(value);
    }

    private void addInputEncodings(
        int index, PairingEncoding value) {
      value.getClass();
  ensureInputEncodingsIsMutable();
      inputEncodings_.add(index, value);
    }

    private void addAllInputEncodings(
        Iterable<? extends PairingEncoding> values) {
      ensureInputEncodingsIsMutable();
      AbstractMessageLite.addAll(
          values, inputEncodings_);
    }

    private void clearInputEncodings() {
      inputEncodings_ = emptyProtobufList();
    }

    private void removeInputEncodings(int index) {
      ensureInputEncodingsIsMutable();
      inputEncodings_.remove(index);
    }

    public static final int OUTPUT_ENCODINGS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<PairingEncoding> outputEncodings_ = emptyProtobufList();

    @Override
    public List<PairingEncoding> getOutputEncodingsList() {
      return outputEncodings_;
    }

    public List<? extends PairingEncodingOrBuilder>
        getOutputEncodingsOrBuilderList() {
      return outputEncodings_;
    }

    @Override
    public int getOutputEncodingsCount() {
      return outputEncodings_.size();
    }

    @Override
    public PairingEncoding getOutputEncodings(int index) {
      return outputEncodings_.get(index);
    }

    public PairingEncodingOrBuilder getOutputEncodingsOrBuilder(
        int index) {
      return outputEncodings_.get(index);
    }
    private void ensureOutputEncodingsIsMutable() {
      Internal.ProtobufList<PairingEncoding> tmp = outputEncodings_;
          if (!tmp.isModifiable()) {
            outputEncodings_ =
                GeneratedMessageLite.mutableCopy(tmp);
       }
     }

    private void setOutputEncodings(
        int index, PairingEncoding value) {
      value.getClass();
  ensureOutputEncodingsIsMutable();
      outputEncodings_.set(index, value);
    }

    private void addOutputEncodings(PairingEncoding value) {
      value.getClass();
  ensureOutputEncodingsIsMutable();
      outputEncodings_.add(value);
    }

    private void addOutputEncodings(
        int index, PairingEncoding value) {
      value.getClass();
  ensureOutputEncodingsIsMutable();
      outputEncodings_.add(index, value);
    }

    private void addAllOutputEncodings(
        Iterable<? extends PairingEncoding> values) {
      ensureOutputEncodingsIsMutable();
      AbstractMessageLite.addAll(
          values, outputEncodings_);
    }

    private void clearOutputEncodings() {
      outputEncodings_ = emptyProtobufList();
    }

    private void removeOutputEncodings(int index) {
      ensureOutputEncodingsIsMutable();
      outputEncodings_.remove(index);
    }

    public static final int PREFERRED_ROLE_FIELD_NUMBER = 3;
    private int preferredRole_;

    @Override
    public int getPreferredRoleValue() {
      return preferredRole_;
    }

    @Override
    public RoleType getPreferredRole() {
      RoleType result = RoleType.forNumber(preferredRole_);
      return result == null ? RoleType.UNRECOGNIZED : result;
    }

    private void setPreferredRoleValue(int value) {
      preferredRole_ = value;
    }

    private void setPreferredRole(RoleType value) {
      preferredRole_ = value.getNumber();
    }

    private void clearPreferredRole() {
      preferredRole_ = 0;
    }

    public static Options parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Options parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Options parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Options parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Options parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Options parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Options parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Options parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Options parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Options parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Options parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Options parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Options prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Options, Builder> implements
        OptionsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public List<PairingEncoding> getInputEncodingsList() {
        return Collections.unmodifiableList(
            instance.getInputEncodingsList());
      }
      @Override
      public int getInputEncodingsCount() {
        return instance.getInputEncodingsCount();
      }
      @Override
      public PairingEncoding getInputEncodings(int index) {
        return instance.getInputEncodings(index);
      }
      public Builder setInputEncodings(
          int index, PairingEncoding value) {
        copyOnWrite();
        instance.setInputEncodings(index, value);
        return this;
      }
      public Builder setInputEncodings(
          int index, PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.setInputEncodings(index, builderForValue.build());
        return this;
      }
      public Builder addInputEncodings(PairingEncoding value) {
        copyOnWrite();
        instance.addInputEncodings(value);
        return this;
      }
      public Builder addInputEncodings(
          int index, PairingEncoding value) {
        copyOnWrite();
        instance.addInputEncodings(index, value);
        return this;
      }
      public Builder addInputEncodings(
          PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.addInputEncodings(builderForValue.build());
        return this;
      }
      public Builder addInputEncodings(
          int index, PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.addInputEncodings(index, builderForValue.build());
        return this;
      }
      public Builder addAllInputEncodings(
          Iterable<? extends PairingEncoding> values) {
        copyOnWrite();
        instance.addAllInputEncodings(values);
        return this;
      }
      public Builder clearInputEncodings() {
        copyOnWrite();
        instance.clearInputEncodings();
        return this;
      }
      public Builder removeInputEncodings(int index) {
        copyOnWrite();
        instance.removeInputEncodings(index);
        return this;
      }

      @Override
      public List<PairingEncoding> getOutputEncodingsList() {
        return Collections.unmodifiableList(
            instance.getOutputEncodingsList());
      }
      @Override
      public int getOutputEncodingsCount() {
        return instance.getOutputEncodingsCount();
      }
      @Override
      public PairingEncoding getOutputEncodings(int index) {
        return instance.getOutputEncodings(index);
      }
      public Builder setOutputEncodings(
          int index, PairingEncoding value) {
        copyOnWrite();
        instance.setOutputEncodings(index, value);
        return this;
      }
      public Builder setOutputEncodings(
          int index, PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.setOutputEncodings(index, builderForValue.build());
        return this;
      }
      public Builder addOutputEncodings(PairingEncoding value) {
        copyOnWrite();
        instance.addOutputEncodings(value);
        return this;
      }
      public Builder addOutputEncodings(
          int index, PairingEncoding value) {
        copyOnWrite();
        instance.addOutputEncodings(index, value);
        return this;
      }
      public Builder addOutputEncodings(
          PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.addOutputEncodings(builderForValue.build());
        return this;
      }
      public Builder addOutputEncodings(
          int index, PairingEncoding.Builder builderForValue) {
        copyOnWrite();
        instance.addOutputEncodings(index, builderForValue.build());
        return this;
      }
      public Builder addAllOutputEncodings(
          Iterable<? extends PairingEncoding> values) {
        copyOnWrite();
        instance.addAllOutputEncodings(values);
        return this;
      }
      public Builder clearOutputEncodings() {
        copyOnWrite();
        instance.clearOutputEncodings();
        return this;
      }
      public Builder removeOutputEncodings(int index) {
        copyOnWrite();
        instance.removeOutputEncodings(index);
        return this;
      }

      @Override
      public int getPreferredRoleValue() {
        return instance.getPreferredRoleValue();
      }
      public Builder setPreferredRoleValue(int value) {
        copyOnWrite();
        instance.setPreferredRoleValue(value);
        return this;
      }
      @Override
      public RoleType getPreferredRole() {
        return instance.getPreferredRole();
      }
      public Builder setPreferredRole(RoleType value) {
        copyOnWrite();
        instance.setPreferredRole(value);
        return this;
      }
      public Builder clearPreferredRole() {
        copyOnWrite();
        instance.clearPreferredRole();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Options();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Repeated message fields are followed by their element class
            Object[] objects = new Object[] {
              "inputEncodings_",
              PairingEncoding.class,
              "outputEncodings_",
              PairingEncoding.class,
              "preferredRole_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u001b\u0002" +
                "\u001b\u0003\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Options> parser = PARSER;
          if (parser == null) {
            synchronized (Options.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Options>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final Options DEFAULT_INSTANCE;
    static {
      Options defaultInstance = new Options();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Options.class, defaultInstance);
    }

    public static Options getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Options> PARSER;

    public static Parser<Options> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PairingEncodingOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    int getTypeValue();
    PairingEncoding.EncodingType getType();

    int getSymbolLength();

    boolean isInitialized();
  }

  public static final class PairingEncoding
      extends GeneratedMessageLite<PairingEncoding, PairingEncoding.Builder>
      implements PairingEncodingOrBuilder {
    private PairingEncoding() {
      type_ = 0;
    }

    public enum EncodingType
        implements Internal.EnumLite {
      ENCODING_TYPE_UNKNOWN(0),
      ENCODING_TYPE_ALPHANUMERIC(1),
      ENCODING_TYPE_NUMERIC(2),
      ENCODING_TYPE_HEXADECIMAL(3),
      ENCODING_TYPE_QRCODE(4),
      UNRECOGNIZED(-1),
      ;

      public static final int ENCODING_TYPE_UNKNOWN_VALUE = 0;
      public static final int ENCODING_TYPE_ALPHANUMERIC_VALUE = 1;
      public static final int ENCODING_TYPE_NUMERIC_VALUE = 2;
      public static final int ENCODING_TYPE_HEXADECIMAL_VALUE = 3;
      public static final int ENCODING_TYPE_QRCODE_VALUE = 4;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      @Deprecated
      public static EncodingType valueOf(int value) {
        return forNumber(value);
      }

      public static EncodingType forNumber(int value) {
        switch (value) {
          case 0: return ENCODING_TYPE_UNKNOWN;
          case 1: return ENCODING_TYPE_ALPHANUMERIC;
          case 2: return ENCODING_TYPE_NUMERIC;
          case 3: return ENCODING_TYPE_HEXADECIMAL;
          case 4: return ENCODING_TYPE_QRCODE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<EncodingType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          EncodingType> internalValueMap =
            new Internal.EnumLiteMap<EncodingType>() {
              @Override
              public EncodingType findValueByNumber(int number) {
                return EncodingType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return EncodingTypeVerifier.INSTANCE;
      }

      private static final class EncodingTypeVerifier implements 
           Internal.EnumVerifier { 
              static final Internal.EnumVerifier           INSTANCE = new EncodingTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return EncodingType.forNumber(number) != null;
              }
            };

      private final int value;

      private EncodingType(int value) {
        this.value = value;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    @Override
    public int getTypeValue() {
      return type_;
    }

    @Override
    public EncodingType getType() {
      EncodingType result = EncodingType.forNumber(type_);
      return result == null ? EncodingType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
      type_ = value;
    }

    private void setType(EncodingType value) {
      type_ = value.getNumber();
    }

    private void clearType() {
      type_ = 0;
    }

    public static final int SYMBOL_LENGTH_FIELD_NUMBER = 2;
    private int symbolLength_;

    @Override
    public int getSymbolLength() {
      return symbolLength_;
    }

    private void setSymbolLength(int value) {
      symbolLength_ = value;
    }

    private void clearSymbolLength() {
      symbolLength_ = 0;
    }

    public static PairingEncoding parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingEncoding parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingEncoding parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingEncoding parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingEncoding parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingEncoding parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingEncoding parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingEncoding parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingEncoding parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingEncoding parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingEncoding parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingEncoding parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingEncoding prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingEncoding, Builder> implements
        PairingEncodingOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      public Builder setTypeValue(int value) {
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      @Override
      public EncodingType getType() {
        return instance.getType();
      }
      public Builder setType(EncodingType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      @Override
      public int getSymbolLength() {
        return instance.getSymbolLength();
      }
      public Builder setSymbolLength(int value) {
        copyOnWrite();
        instance.setSymbolLength(value);
        return this;
      }
      public Builder clearSymbolLength() {
        copyOnWrite();
        instance.clearSymbolLength();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingEncoding();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "type_",
              "symbolLength_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingEncoding> parser = PARSER;
          if (parser == null) {
            synchronized (PairingEncoding.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingEncoding>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingEncoding DEFAULT_INSTANCE;
    static {
      PairingEncoding defaultInstance = new PairingEncoding();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingEncoding.class, defaultInstance);
    }

    public static PairingEncoding getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingEncoding> PARSER;

    public static Parser<PairingEncoding> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PairingRequestAckOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getServerName();
    ByteString
        getServerNameBytes();

    boolean isInitialized();
  }

  public static final class PairingRequestAck
      extends GeneratedMessageLite<PairingRequestAck, PairingRequestAck.Builder>
      implements PairingRequestAckOrBuilder {
    private PairingRequestAck() {
      serverName_ = "";
    }
    public static final int SERVER_NAME_FIELD_NUMBER = 1;
    private String serverName_;

    @Override
    public String getServerName() {
      return serverName_;
    }

    @Override
    public ByteString
        getServerNameBytes() {
      return ByteString.copyFromUtf8(serverName_);
    }

    private void setServerName(
        String value) {
      value.getClass();
      serverName_ = value;
    }

    private void clearServerName() {
      serverName_ = getDefaultInstance().getServerName();
    }

    private void setServerNameBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      serverName_ = value.toStringUtf8();
    }

    public static PairingRequestAck parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingRequestAck parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingRequestAck parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingRequestAck parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingRequestAck parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingRequestAck parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingRequestAck parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingRequestAck parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingRequestAck parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingRequestAck parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingRequestAck parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingRequestAck parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingRequestAck prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingRequestAck, Builder> implements
        PairingRequestAckOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getServerName() {
        return instance.getServerName();
      }
      @Override
      public ByteString
          getServerNameBytes() {
        return instance.getServerNameBytes();
      }
      public Builder setServerName(
          String value) {
        copyOnWrite();
        instance.setServerName(value);
        return this;
      }
      public Builder clearServerName() {
        copyOnWrite();
        instance.clearServerName();
        return this;
      }
      public Builder setServerNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServerNameBytes(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingRequestAck();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "serverName_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingRequestAck> parser = PARSER;
          if (parser == null) {
            synchronized (PairingRequestAck.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingRequestAck>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingRequestAck DEFAULT_INSTANCE;
    static {
      PairingRequestAck defaultInstance = new PairingRequestAck();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingRequestAck.class, defaultInstance);
    }

    public static PairingRequestAck getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingRequestAck> PARSER;

    public static Parser<PairingRequestAck> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PairingRequestOrBuilder extends MessageLiteOrBuilder {
    String getServiceName();
    ByteString
        getServiceNameBytes();

    String getClientName();
    ByteString
        getClientNameBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
  }

  public static final class PairingRequest
      extends GeneratedMessageLite<PairingRequest, PairingRequest.Builder>
      implements PairingRequestOrBuilder {
    private PairingRequest() {
      serviceName_ = "";
      clientName_ = "";
    }
    public static final int SERVICE_NAME_FIELD_NUMBER = 1;
    private String serviceName_;

    @Override
    public String getServiceName() {
      return serviceName_;
    }

    @Override
    public ByteString
        getServiceNameBytes() {
      return ByteString.copyFromUtf8(serviceName_);
    }

    private void setServiceName(
        String value) {
      value.getClass();
      serviceName_ = value;
    }

    private void clearServiceName() {
      serviceName_ = getDefaultInstance().getServiceName();
    }

    private void setServiceNameBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      serviceName_ = value.toStringUtf8();
    }

    public static final int CLIENT_NAME_FIELD_NUMBER = 2;
    private String clientName_;

    @Override
    public String getClientName() {
      return clientName_;
    }

    @Override
    public ByteString
        getClientNameBytes() {
      return ByteString.copyFromUtf8(clientName_);
    }

    private void setClientName(
        String value) {
      value.getClass();
      clientName_ = value;
    }

    private void clearClientName() {
      clientName_ = getDefaultInstance().getClientName();
    }

    private void setClientNameBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      clientName_ = value.toStringUtf8();
    }

    public static PairingRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PairingRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PairingRequest parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingRequest parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingRequest parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PairingRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PairingRequest parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PairingRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PairingRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PairingRequest, Builder> implements
        PairingRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getServiceName() {
        return instance.getServiceName();
      }
      @Override
      public ByteString
          getServiceNameBytes() {
        return instance.getServiceNameBytes();
      }
      public Builder setServiceName(
          String value) {
        copyOnWrite();
        instance.setServiceName(value);
        return this;
      }
      public Builder clearServiceName() {
        copyOnWrite();
        instance.clearServiceName();
        return this;
      }
      public Builder setServiceNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceNameBytes(value);
        return this;
      }

      @Override
      public String getClientName() {
        return instance.getClientName();
      }
      @Override
      public ByteString
          getClientNameBytes() {
        return instance.getClientNameBytes();
      }
      public Builder setClientName(
          String value) {
        copyOnWrite();
        instance.setClientName(value);
        return this;
      }
      public Builder clearClientName() {
        copyOnWrite();
        instance.clearClientName();
        return this;
      }
      public Builder setClientNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setClientNameBytes(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PairingRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "serviceName_",
              "clientName_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PairingRequest> parser = PARSER;
          if (parser == null) {
            synchronized (PairingRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PairingRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final PairingRequest DEFAULT_INSTANCE;
    static {
      PairingRequest defaultInstance = new PairingRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PairingRequest.class, defaultInstance);
    }

    public static PairingRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PairingRequest> PARSER;

    public static Parser<PairingRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OuterMessageOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    int getProtocolVersion();

    int getStatus();

    int getRequestCase();

    ByteString getPayload();

    boolean hasPairingRequest();
    PairingRequest getPairingRequest();

    boolean hasPairingRequestAck();
    PairingRequestAck getPairingRequestAck();

    boolean hasPairingOption();
    Options getPairingOption();

    boolean hasPairingConfiguration();
    PairingConfiguration getPairingConfiguration();

    boolean hasPairingConfigurationAck();
    PairingConfigurationAck getPairingConfigurationAck();

    boolean hasPairingSecret();
    PairingSecret getPairingSecret();

    boolean hasPairingSecretAck();
    PairingSecretAck getPairingSecretAck();

    boolean isInitialized();
  }

  public static final class OuterMessage
      extends GeneratedMessageLite<OuterMessage, OuterMessage.Builder>
      implements OuterMessageOrBuilder {
    private OuterMessage() {
      payload_ = ByteString.EMPTY;
    }

    public enum Status
        implements Internal.EnumLite {
      UNKNOWN(0),
      STATUS_OK(200),
      STATUS_ERROR(400),
      STATUS_BAD_CONFIGURATION(401),
      STATUS_BAD_SECRET(402),
      UNRECOGNIZED(-1),
      ;

      public static final int UNKNOWN_VALUE = 0;
      public static final int STATUS_OK_VALUE = 200;
      public static final int STATUS_ERROR_VALUE = 400;
      public static final int STATUS_BAD_CONFIGURATION_VALUE = 401;
      public static final int STATUS_BAD_SECRET_VALUE = 402;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      @Deprecated
      public static Status valueOf(int value) {
        return forNumber(value);
      }

      public static Status forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 200: return STATUS_OK;
          case 400: return STATUS_ERROR;
          case 401: return STATUS_BAD_CONFIGURATION;
          case 402: return STATUS_BAD_SECRET;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Status>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Status> internalValueMap =
            new Internal.EnumLiteMap<Status>() {
              @Override
              public Status findValueByNumber(int number) {
                return Status.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return StatusVerifier.INSTANCE;
      }

      private static final class StatusVerifier implements 
           Internal.EnumVerifier { 
              static final Internal.EnumVerifier           INSTANCE = new StatusVerifier();
              @Override
              public boolean isInRange(int number) {
                return Status.forNumber(number) != null;
              }
            };

      private final int value;

      private Status(int value) {
        this.value = value;
      }
    }

    public static final int PROTOCOL_VERSION_FIELD_NUMBER = 1;
    private int protocolVersion_;

    @Override
    public int getProtocolVersion() {
      return protocolVersion_;
    }

    private void setProtocolVersion(int value) {
      protocolVersion_ = value;
    }

    private void clearProtocolVersion() {
      protocolVersion_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;

    @Override
    public int getStatus() {
      return status_;
    }

    private void setStatus(int value) {
      status_ = value;
    }

    private void clearStatus() {
      status_ = 0;
    }

    public static final int REQUEST_CASE_FIELD_NUMBER = 3;
    private int requestCase_;

    @Override
    public int getRequestCase() {
      return requestCase_;
    }

    private void setRequestCase(int value) {
      requestCase_ = value;
    }

    private void clearRequestCase() {
      requestCase_ = 0;
    }

    public static final int PAYLOAD_FIELD_NUMBER = 4;
    private ByteString payload_;

    @Override
    public ByteString getPayload() {
      return payload_;
    }

    private void setPayload(ByteString value) {
      value.getClass();
      payload_ = value;
    }

    private void clearPayload() {
      payload_ = getDefaultInstance().getPayload();
    }

    public static final int PAIRING_REQUEST_FIELD_NUMBER = 10;
    private PairingRequest pairingRequest_;

    @Override
    public boolean hasPairingRequest() {
      return pairingRequest_ != null;
    }

    @Override
    public PairingRequest getPairingRequest() {
      return pairingRequest_ == null ? PairingRequest.getDefaultInstance() : pairingRequest_;
    }

    private void setPairingRequest(PairingRequest value) {
      value.getClass();
      pairingRequest_ = value;
    }

    private void clearPairingRequest() {
      pairingRequest_ = null;
    }

    private void mergePairingRequest(PairingRequest value) {
      value.getClass();
      PairingRequest current = this.pairingRequest_;
      this.pairingRequest_ = current != null && current != PairingRequest.getDefaultInstance()
          ? PairingRequest.newBuilder(this.pairingRequest_).mergeFrom(value).buildPartial()
          : value;
    }

    public static final int PAIRING_REQUEST_ACK_FIELD_NUMBER = 11;
    private PairingRequestAck pairingRequestAck_;

    @Override
    public boolean hasPairingRequestAck() {
      return pairingRequestAck_ != null;
    }

    @Override
    public PairingRequestAck getPairingRequestAck() {
      return pairingRequestAck_ == null ? PairingRequestAck.getDefaultInstance() : pairingRequestAck_;
    }

    private void setPairingRequestAck(PairingRequestAck value) {
      value.getClass();
      pairingRequestAck_ = value;
    }

    private void clearPairingRequestAck() {
      pairingRequestAck_ = null;
    }

    private void mergePairingRequestAck(PairingRequestAck value) {
      value.getClass();
      PairingRequestAck current = this.pairingRequestAck_;
      this.pairingRequestAck_ = current != null && current != PairingRequestAck.getDefaultInstance()
          ? PairingRequestAck.newBuilder(this.pairingRequestAck_).mergeFrom(value).buildPartial()
          : value;
    }

    public static final int PAIRING_OPTION_FIELD_NUMBER = 20;
    private Options pairingOption_;

    @Override
    public boolean hasPairingOption() {
      return pairingOption_ != null;
    }

    @Override
    public Options getPairingOption() {
      return pairingOption_ == null ? Options.getDefaultInstance() : pairingOption_;
    }

    private void setPairingOption(Options value) {
      value.getClass();
      pairingOption_ = value;
    }

    private void clearPairingOption() {
      pairingOption_ = null;
    }

    private void mergePairingOption(Options value) {
      value.getClass();
      Options current = this.pairingOption_;
      this.pairingOption_ = current != null && current != Options.getDefaultInstance()
          ? Options.newBuilder(this.pairingOption_).mergeFrom(value).buildPartial()
          : value;
    }

    public static final int PAIRING_CONFIGURATION_FIELD_NUMBER = 30;
    private PairingConfiguration pairingConfiguration_;

    @Override
    public boolean hasPairingConfiguration() {
      return pairingConfiguration_ != null;
    }

    @Override
    public PairingConfiguration getPairingConfiguration() {
      return pairingConfiguration_ == null ? PairingConfiguration.getDefaultInstance() : pairingConfiguration_;
    }

    private void setPairingConfiguration(PairingConfiguration value) {
      value.getClass();
      pairingConfiguration_ = value;
    }

    private void clearPairingConfiguration() {
      pairingConfiguration_ = null;
    }

    private void mergePairingConfiguration(PairingConfiguration value) {
      value.getClass();
      PairingConfiguration current = this.pairingConfiguration_;
      this.pairingConfiguration_ = current != null && current != PairingConfiguration.getDefaultInstance()
          ? PairingConfiguration.newBuilder(this.pairingConfiguration_).mergeFrom(value).buildPartial()
          : value;
    }

    public static final int PAIRING_CONFIGURATION_ACK_FIELD_NUMBER = 31;
    private PairingConfigurationAck pairingConfigurationAck_;

    @Override
    public boolean hasPairingConfigurationAck() {
      return pairingConfigurationAck_ != null;
    }

    @Override
    public PairingConfigurationAck getPairingConfigurationAck() {
      return pairingConfigurationAck_ == null ? PairingConfigurationAck.getDefaultInstance()
          : pairingConfigurationAck_;
    }

    private void setPairingConfigurationAck(PairingConfigurationAck value) {
      value.getClass();
      pairingConfigurationAck_ = value;
    }

    private void clearPairingConfigurationAck() {
      pairingConfigurationAck_ = null;
    }

    private void mergePairingConfigurationAck(PairingConfigurationAck value) {
      value.getClass();
      PairingConfigurationAck current = this.pairingConfigurationAck_;
      this.pairingConfigurationAck_ = current != null && current != PairingConfigurationAck.getDefaultInstance()
          ? PairingConfigurationAck.newBuilder(this.pairingConfigurationAck_).mergeFrom(value).buildPartial()
          : value;
    }

    public static final int PAIRING_SECRET_FIELD_NUMBER = 40;
    private PairingSecret pairingSecret_;

    @Override
    public boolean hasPairingSecret() {
      return pairingSecret_ != null;
    }

    @Override
    public PairingSecret getPairingSecret() {
      return pairingSecret_ == null ? PairingSecret.getDefaultInstance() : pairingSecret_;
    }

    private void setPairingSecret(PairingSecret value) {
      value.getClass();
      pairingSecret_ = value;
    }

    private void clearPairingSecret() {
      pairingSecret_ = null;
    }

    private void mergePairingSecret(PairingSecret value) {
      value.getClass();
      PairingSecret current = this.pairingSecret_;
      this.pairingSecret_ = current != null && current != PairingSecret.getDefaultInstance()
          ? PairingSecret.newBuilder(this.pairingSecret_).mergeFrom(value).buildPartial()
          : value;
    }

    public static final int PAIRING_SECRET_ACK_FIELD_NUMBER = 41;
    private PairingSecretAck pairingSecretAck_;

    @Override
    public boolean hasPairingSecretAck() {
      return pairingSecretAck_ != null;
    }

    @Override
    public PairingSecretAck getPairingSecretAck() {
      return pairingSecretAck_ == null ? PairingSecretAck.getDefaultInstance() : pairingSecretAck_;
    }

    private void setPairingSecretAck(PairingSecretAck value) {
      value.getClass();
      pairingSecretAck_ = value;
    }

    private void clearPairingSecretAck() {
      pairingSecretAck_ = null;
    }

    private void mergePairingSecretAck(PairingSecretAck value) {
      value.getClass();
      PairingSecretAck current = this.pairingSecretAck_;
      this.pairingSecretAck_ = current != null && current != PairingSecretAck.getDefaultInstance()
          ? PairingSecretAck.newBuilder(this.pairingSecretAck_).mergeFrom(value).buildPartial()
          : value;
    }

    public static OuterMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OuterMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OuterMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OuterMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OuterMessage parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OuterMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OuterMessage parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OuterMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OuterMessage parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OuterMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OuterMessage parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OuterMessage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OuterMessage prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OuterMessage, Builder> implements
        OuterMessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public int getProtocolVersion() {
        return instance.getProtocolVersion();
      }
      public Builder setProtocolVersion(int value) {
        copyOnWrite();
        instance.setProtocolVersion(value);
        return this;
      }
      public Builder clearProtocolVersion() {
        copyOnWrite();
        instance.clearProtocolVersion();
        return this;
      }

      @Override
      public int getStatus() {
        return instance.getStatus();
      }
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      @Override
      public int getRequestCase() {
        return instance.getRequestCase();
      }
      public Builder setRequestCase(int value) {
        copyOnWrite();
        instance.setRequestCase(value);
        return this;
      }
      public Builder clearRequestCase() {
        copyOnWrite();
        instance.clearRequestCase();
        return this;
      }

      @Override
      public ByteString getPayload() {
        return instance.getPayload();
      }
      public Builder setPayload(ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
      public Builder clearPayload() {
        copyOnWrite();
        instance.clearPayload();
        return this;
      }

      @Override
      public boolean hasPairingRequest() {
        return instance.hasPairingRequest();
      }
      @Override
      public PairingRequest getPairingRequest() {
        return instance.getPairingRequest();
      }
      public Builder setPairingRequest(PairingRequest value) {
        copyOnWrite();
        instance.setPairingRequest(value);
        return this;
        }
      public Builder setPairingRequest(
          PairingRequest.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingRequest(builderForValue.build());
        return this;
      }
      public Builder mergePairingRequest(PairingRequest value) {
        copyOnWrite();
        instance.mergePairingRequest(value);
        return this;
      }
      public Builder clearPairingRequest() {
        copyOnWrite();
        instance.clearPairingRequest();
        return this;
      }

      @Override
      public boolean hasPairingRequestAck() {
        return instance.hasPairingRequestAck();
      }
      @Override
      public PairingRequestAck getPairingRequestAck() {
        return instance.getPairingRequestAck();
      }
      public Builder setPairingRequestAck(PairingRequestAck value) {
        copyOnWrite();
        instance.setPairingRequestAck(value);
        return this;
        }
      public Builder setPairingRequestAck(
          PairingRequestAck.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingRequestAck(builderForValue.build());
        return this;
      }
      public Builder mergePairingRequestAck(PairingRequestAck value) {
        copyOnWrite();
        instance.mergePairingRequestAck(value);
        return this;
      }
      public Builder clearPairingRequestAck() {
        copyOnWrite();
        instance.clearPairingRequestAck();
        return this;
      }

      @Override
      public boolean hasPairingOption() {
        return instance.hasPairingOption();
      }
      @Override
      public Options getPairingOption() {
        return instance.getPairingOption();
      }
      public Builder setPairingOption(Options value) {
        copyOnWrite();
        instance.setPairingOption(value);
        return this;
        }
      public Builder setPairingOption(
          Options.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingOption(builderForValue.build());
        return this;
      }
      public Builder mergePairingOption(Options value) {
        copyOnWrite();
        instance.mergePairingOption(value);
        return this;
      }
      public Builder clearPairingOption() {
        copyOnWrite();
        instance.clearPairingOption();
        return this;
      }

      @Override
      public boolean hasPairingConfiguration() {
        return instance.hasPairingConfiguration();
      }
      @Override
      public PairingConfiguration getPairingConfiguration() {
        return instance.getPairingConfiguration();
      }
      public Builder setPairingConfiguration(PairingConfiguration value) {
        copyOnWrite();
        instance.setPairingConfiguration(value);
        return this;
        }
      public Builder setPairingConfiguration(
          PairingConfiguration.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingConfiguration(builderForValue.build());
        return this;
      }
      public Builder mergePairingConfiguration(PairingConfiguration value) {
        copyOnWrite();
        instance.mergePairingConfiguration(value);
        return this;
      }
      public Builder clearPairingConfiguration() {
        copyOnWrite();
        instance.clearPairingConfiguration();
        return this;
      }

      @Override
      public boolean hasPairingConfigurationAck() {
        return instance.hasPairingConfigurationAck();
      }
      @Override
      public PairingConfigurationAck getPairingConfigurationAck() {
        return instance.getPairingConfigurationAck();
      }
      public Builder setPairingConfigurationAck(PairingConfigurationAck value) {
        copyOnWrite();
        instance.setPairingConfigurationAck(value);
        return this;
        }
      public Builder setPairingConfigurationAck(
          PairingConfigurationAck.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingConfigurationAck(builderForValue.build());
        return this;
      }
      public Builder mergePairingConfigurationAck(PairingConfigurationAck value) {
        copyOnWrite();
        instance.mergePairingConfigurationAck(value);
        return this;
      }
      public Builder clearPairingConfigurationAck() {
        copyOnWrite();
        instance.clearPairingConfigurationAck();
        return this;
      }

      @Override
      public boolean hasPairingSecret() {
        return instance.hasPairingSecret();
      }
      @Override
      public PairingSecret getPairingSecret() {
        return instance.getPairingSecret();
      }
      public Builder setPairingSecret(PairingSecret value) {
        copyOnWrite();
        instance.setPairingSecret(value);
        return this;
        }
      public Builder setPairingSecret(
          PairingSecret.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingSecret(builderForValue.build());
        return this;
      }
      public Builder mergePairingSecret(PairingSecret value) {
        copyOnWrite();
        instance.mergePairingSecret(value);
        return this;
      }
      public Builder clearPairingSecret() {
        copyOnWrite();
        instance.clearPairingSecret();
        return this;
      }

      @Override
      public boolean hasPairingSecretAck() {
        return instance.hasPairingSecretAck();
      }
      @Override
      public PairingSecretAck getPairingSecretAck() {
        return instance.getPairingSecretAck();
      }
      public Builder setPairingSecretAck(PairingSecretAck value) {
        copyOnWrite();
        instance.setPairingSecretAck(value);
        return this;
        }
      public Builder setPairingSecretAck(
          PairingSecretAck.Builder builderForValue) {
        copyOnWrite();
        instance.setPairingSecretAck(builderForValue.build());
        return this;
      }
      public Builder mergePairingSecretAck(PairingSecretAck value) {
        copyOnWrite();
        instance.mergePairingSecretAck(value);
        return this;
      }
      public Builder clearPairingSecretAck() {
        copyOnWrite();
        instance.clearPairingSecretAck();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OuterMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "protocolVersion_",
              "status_",
              "requestCase_",
              "payload_",
              "pairingRequest_",
              "pairingRequestAck_",
              "pairingOption_",
              "pairingConfiguration_",
              "pairingConfigurationAck_",
              "pairingSecret_",
              "pairingSecretAck_",
            };
            String info =
                "\u0000\u000b\u0000\u0000\u0001)\u000b\u0000\u0000\u0000\u0001\u0004\u0002\u000b\u0003" +
                "\u0004\u0004\n\n\t\u000b\t\u0014\t\u001e\t\u001f\t(\t)\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<OuterMessage> parser = PARSER;
          if (parser == null) {
            synchronized (OuterMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<OuterMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    private static final OuterMessage DEFAULT_INSTANCE;
    static {
      OuterMessage defaultInstance = new OuterMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        OuterMessage.class, defaultInstance);
    }

    public static OuterMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OuterMessage> PARSER;

    public static Parser<OuterMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public enum RoleType
      implements Internal.EnumLite {
    ROLE_TYPE_UNKNOWN(0),
    ROLE_TYPE_INPUT(1),
    ROLE_TYPE_OUTPUT(2),
    UNRECOGNIZED(-1),
    ;

    public static final int ROLE_TYPE_UNKNOWN_VALUE = 0;
    public static final int ROLE_TYPE_INPUT_VALUE = 1;
    public static final int ROLE_TYPE_OUTPUT_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static RoleType valueOf(int value) {
      return forNumber(value);
    }

    public static RoleType forNumber(int value) {
      switch (value) {
        case 0: return ROLE_TYPE_UNKNOWN;
        case 1: return ROLE_TYPE_INPUT;
        case 2: return ROLE_TYPE_OUTPUT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<RoleType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        RoleType> internalValueMap =
          new Internal.EnumLiteMap<RoleType>() {
            @Override
            public RoleType findValueByNumber(int number) {
              return RoleType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier
        internalGetVerifier() {
      return RoleTypeVerifier.INSTANCE;
    }

    private static final class RoleTypeVerifier implements
         Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new RoleTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return RoleType.forNumber(number) != null;
            }
          }

    private final int value;

    private RoleType(int value) {
      this.value = value;
    }
  }

  private PoloProto() {}


  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
