/*
 * Immutable token result holding a token, its expiration timestamp and a response code. equals and
 * hashCode agree: they compare against any AbstractTokenResult through its getters, with a
 * response code of 0 standing for none. The nested Builder requires only the expiration.
 */
package unnamed;

public final class TokenResult extends AbstractTokenResult {
    public final long expirationTimestamp;
    public final String token;
    public final int responseCode;

    public TokenResult(String token,
                       long expirationTimestamp,
                       int responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public final int getResponseCode() {
        return responseCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AbstractTokenResult) {
            AbstractTokenResult otherToken = (AbstractTokenResult) o;
            // Two null tokens count as equal; otherwise String.equals decides.
            return ((token == null ? otherToken.getToken() == null : token.equals(otherToken.getToken()))
                    && expirationTimestamp == otherToken.getExpirationTimestamp()
                    && (responseCode == 0 ? otherToken.getResponseCode() == 0 : IntEnums.matches(responseCode, otherToken.getResponseCode())));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A null token adds 0 before the multiply-xor mixing with 1000003.
        int h = ((token == null ? 0 : token.hashCode()) ^ 1000003) * 1000003;
        // The long is folded to an int by xoring its high and low 32 bits, and a zero response
        // code adds 0, mirroring equals.
        return (h ^ (int) (expirationTimestamp ^ expirationTimestamp >>> 32)) * 1000003 ^ (responseCode != 0 ? IntEnums.hash(responseCode) : 0);
    }

    @Override
    public final String toString() {
        return StringHelper.builderOf("TokenResult{token=").append(token).append(", tokenExpirationTimestamp=").append(expirationTimestamp)
                .append(", responseCode=").append(StringHelper.responseCodeName(responseCode)).append("}").toString();
    }

    public static final class Builder extends AbstractTokenResult.Builder {
        public String token;
        /**
         * Boxed so that null can mean "not set", which build() checks.
         */
        public Long expirationTimestamp;
        /**
         * Defaults to 0, the no-code value in equals and hashCode.
         */
        public int responseCode;

        @Override
        public final AbstractTokenResult.Builder setExpirationTimestamp(long expirationTimestamp) {
            this.expirationTimestamp = expirationTimestamp;
            return this;
        }

        @Override
        public final AbstractTokenResult build() {
            // Collects the names of unset required properties; only the expiration is required,
            // and the token may stay null.
            String missing = "";
            if (expirationTimestamp == null) {
                missing = missing + " tokenExpirationTimestamp";
            }

            if (!missing.isEmpty()) {
                // The message lists the missing property names after the prefix.
                throw new IllegalStateException(StringUtils.concat("Missing required properties:", missing));
            } else {
                // The check above means this unboxing never sees null.
                long expiration = this.expirationTimestamp;
                return new TokenResult(this.token, expiration, this.responseCode);
            }
        }
    }
}
